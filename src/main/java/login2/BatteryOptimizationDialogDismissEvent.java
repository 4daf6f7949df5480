/*
 * Empty event object; nothing beyond its type is passed along.
 */
package login2;

/**
 * 电池优化弹窗消失
 */
public class BatteryOptimizationDialogDismissEvent {

    public BatteryOptimizationDialogDismissEvent() {

    }

}
