package login2;

/** Posted to switch the home screen to the Bible tab. */
public class OpenBibleTabEvent {
}
