package login2;

/** Asks the podcast list to open the purchase flow for the paid podcasts. */
public class ShowProPurchaseEvent {
}
