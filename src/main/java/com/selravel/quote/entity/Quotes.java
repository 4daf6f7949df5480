/*
 * Serializable category holding an id, a name and its QuoteRef entries.
 */
package com.selravel.quote.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Quotes implements Serializable {

    public int id;
    public String category;
    public ArrayList<QuoteRef> data;

}
