package login2;

/** Posted on logout so screens clear the signed-in user's data they hold. */
public class LogoutClearEvent {
}
