/*
 * Empty final class with no fields or methods; it cannot be subclassed.
 */
package com.selravel.prayer.fragment;

public final class TipView {
}
