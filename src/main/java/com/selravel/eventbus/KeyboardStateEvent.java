package com.selravel.eventbus;

/** The keyboard state changed; the locate search's book list closes it if it is open. */
public class KeyboardStateEvent {
}
