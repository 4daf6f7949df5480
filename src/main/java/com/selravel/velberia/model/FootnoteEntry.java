/*
 * Serializable holder for one footnote's text content.
 */
package com.selravel.velberia.model;

import java.io.Serializable;

public class FootnoteEntry implements Serializable {
	public String content;
}
