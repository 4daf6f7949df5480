package login2;

/** Posted on logout so screens reset their per-user state. */
public class LogoutResetEvent {
}
