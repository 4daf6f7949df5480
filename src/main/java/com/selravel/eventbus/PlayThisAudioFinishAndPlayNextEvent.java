/*
 * Empty event type with no state, distinguished purely by its class.
 */
package com.selravel.eventbus;

public class PlayThisAudioFinishAndPlayNextEvent {
}
