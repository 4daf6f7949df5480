package com.selravel.eventbus;

/** Asks the locate search's book list to close the keyboard. */
public class HideKeyboardEvent {
}
