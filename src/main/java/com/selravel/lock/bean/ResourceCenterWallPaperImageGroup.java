/*
 * Serializable holder pairing two public strings, leftString and rightString, with no logic.
 */
package com.selravel.lock.bean;

import java.io.Serializable;

public class ResourceCenterWallPaperImageGroup implements Serializable {
    public String leftString;
    public String rightString;
}
