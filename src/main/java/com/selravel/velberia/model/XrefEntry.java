/*
 * Serializable holder for one cross-reference's text content.
 */
package com.selravel.velberia.model;

import java.io.Serializable;

public class XrefEntry implements Serializable {
	public String content;
}
