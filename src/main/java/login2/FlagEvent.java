/*
 * Carries one public boolean flag, set from the constructor.
 */
package login2;

public class FlagEvent{
    public boolean flag;

    public FlagEvent(boolean flag) {

        this.flag = flag;
    }

}
