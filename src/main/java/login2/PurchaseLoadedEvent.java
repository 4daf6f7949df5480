package login2;

/** Posted when the purchase state has been loaded, so purchase-gated screens update. */
public class PurchaseLoadedEvent {
}
