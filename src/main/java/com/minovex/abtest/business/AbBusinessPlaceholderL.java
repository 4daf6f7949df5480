/*
 * Empty marker class with no members, fields or behaviour.
 */
package com.minovex.abtest.business;

public final class AbBusinessPlaceholderL {
}
