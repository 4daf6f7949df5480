/*
 * Has no fields, so its type is the only information it carries.
 */
package login2;

public class FinishEvent {
   public FinishEvent(){

    }
}
