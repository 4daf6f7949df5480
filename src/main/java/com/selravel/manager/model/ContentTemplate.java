/*
 * Serializable holder for one template string, with a toString that prints that field's value.
 */
package com.selravel.manager.model;

import java.io.Serializable;

public class ContentTemplate implements Serializable{

    public String template;

    @Override
    public String toString() {
        return "ContentTemplate{" +
                ", template='" + template + '\'' +
                '}';
    }
}
