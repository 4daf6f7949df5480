package event;

/** Posted when the user taps the buy button of the podcast purchase dialog. */
public class PurchaseClickEvent {
}
