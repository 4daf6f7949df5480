/*
 * Serializable reference with an id, reference text and an empty-default date.
 */
package com.selravel.quote.entity;

import java.io.Serializable;

public class Ref implements Serializable {

    public int id;
    public String ref;
    public String date = "";

}
