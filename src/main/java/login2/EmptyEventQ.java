package login2;

/** Posted when the locate screen turns to another page; the book list's search box hides its keyboard. */
public class EmptyEventQ extends HideSearchKeyboardEvent {
}
