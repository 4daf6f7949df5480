/*
 * Pairs a definition string with its type and has no behaviour of its own.
 */
package com.selravel.home.model;

import java.io.Serializable;

public class Explanation implements Serializable {
    public String definition;
    public String type;
}
