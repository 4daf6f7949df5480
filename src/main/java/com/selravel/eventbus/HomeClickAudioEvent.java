/*
 * No fields or behaviour; its class is the entire payload.
 */
package com.selravel.eventbus;

public class HomeClickAudioEvent {
}
