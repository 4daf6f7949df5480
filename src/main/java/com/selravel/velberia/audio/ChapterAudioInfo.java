/*
 * Serializable duration and size of one chapter's audio, raw and formatted.
 */
package com.selravel.velberia.audio;

import java.io.Serializable;

public class ChapterAudioInfo implements Serializable {
	public String timeStr;
	public String sizeStr;
	public int time;
	public int size;
}
