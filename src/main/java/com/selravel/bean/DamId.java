package com.selravel.bean;

/**
 * Dam ids of the text server: six characters name a language and version ("ENGKJV"), a seventh
 * the collection, O for the Old Testament and N for the New ("ENGKJVO").
 */
public class DamId {
    public static String getDam7OFrom6(String dam6) {
        return dam6 + "O";
    }

    public static String getDam7NFrom6(String dam6) {
        return dam6 + "N";
    }
}
