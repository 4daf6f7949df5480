/*
 * Pairs a bus with an event in two public final fields set once.
 */
package eventbus.core;

public final class SubscriberEvent {
  public final EventBusHelper target;
  public final Object event;

  public SubscriberEvent(EventBusHelper target, Object event) {
    this.target = target;
    this.event = event;
  }
}
