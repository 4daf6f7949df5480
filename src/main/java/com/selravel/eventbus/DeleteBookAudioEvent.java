/*
 * Empty class with no fields, so only its type identifies it.
 */
package com.selravel.eventbus;

public class DeleteBookAudioEvent {
}
