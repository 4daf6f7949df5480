/*
 * Has no fields or explicit constructor and is distinguished only by type.
 */
package login2;

public class ResetEvent {
}
