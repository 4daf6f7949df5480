/*
 * Empty event object; only its type is passed along.
 */
package login2;

public class ShowEvent {
   public ShowEvent(){

    }
}
