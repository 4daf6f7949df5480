/*
 * Holds no fields; its class alone is the whole message.
 */
package login2;

/**
 *音频在播放
 */
public class AudioPlayingEvent {
   public AudioPlayingEvent(){

    }
}
