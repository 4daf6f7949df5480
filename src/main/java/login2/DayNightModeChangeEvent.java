/*
 * Empty event class; instances carry no state, only their type.
 */
package login2;

/**
 * 昼夜模式切换
 */
public class DayNightModeChangeEvent {
    public DayNightModeChangeEvent() {

    }
}
