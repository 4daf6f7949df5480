package login2;

/**
 *这里直接到 mainactivity 維護設定 顯示view的邏輯
 */
public final class MainViewDisplayEvent {
   /**
    * Carries no data; only the event type tells subscribers what happened.
    */
   public MainViewDisplayEvent(){

    }
}
