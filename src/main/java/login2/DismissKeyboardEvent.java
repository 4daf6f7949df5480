package login2;

/** Asks the locate screen to hide the soft keyboard. */
public class DismissKeyboardEvent {
}
