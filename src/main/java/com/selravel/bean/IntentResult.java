/*
 * Serializable holder of an ari set at construction, plus a verse-selection flag and count.
 */
package com.selravel.bean;

import java.io.Serializable;

public class IntentResult implements Serializable {
  public boolean selectVerse;
  public int selectVerseCount;
  public int ari;
  public IntentResult(int ari) {this.ari = ari;}
}
