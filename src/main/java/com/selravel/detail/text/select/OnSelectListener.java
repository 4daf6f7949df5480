package com.selravel.detail.text.select;

/** Told when the reader selects text in a selectable view, and when the selection is copied. */
public interface OnSelectListener {

    void onTextSelected(CharSequence content);

    void onTextCopied(CharSequence content);
}
