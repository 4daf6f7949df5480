/*
 * Holds no data, so receivers can only react to its type.
 */
package login2;

/**
 * 历史按钮
 */
public class HistoryButtonEvent {
   public HistoryButtonEvent(){

    }
}
