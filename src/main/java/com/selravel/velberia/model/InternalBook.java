/*
 * Book extended with per-chapter offsets and a resource name, serializable.
 */
package com.selravel.velberia.model;

import java.io.Serializable;

public class InternalBook extends Book implements Serializable {
    public int[] chapter_offsets;
    public String resName;
}
