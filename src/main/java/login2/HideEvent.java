/*
 * Empty event class; nothing but its type reaches receivers.
 */
package login2;

public class HideEvent {
   public HideEvent(){

    }
}
