package com.selravel.network.bean;

import com.google.gson.JsonArray;

import java.io.Serializable;
import java.util.List;

public class Word implements Serializable {

    public String word;
    public JsonArray meanings;
    public List<Phonetic> phonetics;

    /**
     * Non-static inner class: each Phonetic keeps a reference to its enclosing Word.
     */
    public class Phonetic implements Serializable {

        public String audio;
        public String text;
    }
}
