/*
 * Carries no data; receivers can only tell it apart by type.
 */
package login2;

public class CancelEvent {
   public CancelEvent(){

    }
}
