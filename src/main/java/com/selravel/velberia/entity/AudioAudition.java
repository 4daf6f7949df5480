/*
 * Serializable audio sample entry with its resource and name, plus selection and playback flags
 * that the list UI reads.
 */
package com.selravel.velberia.entity;

import java.io.Serializable;

public class AudioAudition implements Serializable {
    public boolean isCheck;
    public boolean isPlay;
    public String audioRes;
    public String audioName;
}
