/*
 * Has no fields, so only its class distinguishes it.
 */
package login2;

public class StopEvent {
   public StopEvent(){

    }
}
