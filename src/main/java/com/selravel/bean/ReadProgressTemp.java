/*
 * Serializable holder for a read progress string, set through the constructor.
 */
package com.selravel.bean;

import java.io.Serializable;

public class ReadProgressTemp implements Serializable {
    public ReadProgressTemp(String readProgress) {
        this.readProgress = readProgress;
    }

    public String readProgress;
}
