/*
 * Carries no data, so only its type sets it apart from other events.
 */
package login2;

/**
 *音频已暂停
 */
public class AudioPausedEvent {
   public AudioPausedEvent(){

    }
}
