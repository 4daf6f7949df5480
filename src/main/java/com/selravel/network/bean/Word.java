/*
 * Dictionary-entry bean whose custom Java serialization stores the Gson meanings array as text.
 * writeObject and readObject must keep the same order: word, meanings JSON or null, phonetics.
 */
package com.selravel.network.bean;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class Word implements Serializable {

    public String word;
    public JsonArray meanings;
    public List<Phonetic> phonetics;

    /**
     * Gson's JsonArray is not Serializable, so meanings are written as their JSON text and parsed
     * back when read.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(word);
        out.writeObject(meanings == null ? null : meanings.toString());
        out.writeObject(phonetics);
    }

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        word = (String) in.readObject();
        String json = (String) in.readObject();
        // Null stays null; text such as [] parses back to an empty JsonArray, and anything that is
        // not an array throws.
        meanings = json == null ? null : JsonParser.parseString(json).getAsJsonArray();
        phonetics = (List<Phonetic>) in.readObject();
    }

    /**
     * Non-static inner class, so each Phonetic holds a reference to its enclosing Word.
     */
    public class Phonetic implements Serializable {

        public String audio;
        public String text;
    }
}
