/*
 * Serializable favourite-verse record; every field starts as an empty string, so the no-arg
 * constructor leaves no null fields.
 */
package com.selravel.quote.entity;

import java.io.Serializable;

public class FavVerse implements Serializable {
    public String ref = "";
    public String content = "";
    public String date = "";

    public FavVerse() {
    }

    public FavVerse(String ref, String content, String date) {
        this.ref = ref;
        this.content = content;
        this.date = date;
    }
}
