package login2;

/** Posted when the audio voice was chosen or its panel left. */
public class AudioSoundEvent {
}
