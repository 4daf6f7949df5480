package com.selravel.velberia.model;

/** A Bible version under its older name; every version the app loads is one. */
public abstract class Version extends BibleVersion {
}
