/*
 * A final class with no fields or methods.
 */
package com.minovex.abtest.business.result;

public final class AbResultHolder {
}
