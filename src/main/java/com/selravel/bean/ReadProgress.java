/*
 * Serializable pair of a user id and that user's read progress, stored as a string.
 */
package com.selravel.bean;

import java.io.Serializable;

public class ReadProgress implements Serializable {
    public String userId;
    public String readProgress;
}
