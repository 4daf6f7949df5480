package login2;

/** Asks the locate screen's search box to hide the soft keyboard. */
public class HideSearchKeyboardEvent {
}
