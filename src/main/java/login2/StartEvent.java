/*
 * Holds no state, so receivers can only react to its type.
 */
package login2;

public class StartEvent {
   public StartEvent(){

    }
}
