/*
 * Callbacks a player reports: ready, finished playing, or failed with an error code.
 */
package com.selravel.service;

public interface IPlayPauseListener {

    void onPrepared();

    void onCompletion();

    void onError(int errorCode);
}
