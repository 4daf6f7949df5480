/*
 * Holds the settings for an event bus. The exception and no-subscriber flags and eventInheritance
 * default to true, the other flags to false, and the executor defaults to one cached thread pool.
 */
package eventbus.core;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

public class EventBusBuilder {

  /**
   * Static, so every builder that keeps the default executor shares the same pool.
   */
  private final static ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool();
  boolean logSubscriberExceptions = true;
  boolean logNoSubscriberMessages = true;
  boolean sendSubscriberExceptionEvent = true;
  boolean sendNoSubscriberEvent = true;
  boolean throwSubscriberException;
  boolean eventInheritance = true;
  boolean ignoreGeneratedIndex;
  boolean strictMethodVerification;
  ExecutorService executorService = DEFAULT_EXECUTOR;
  List<SubscriberInfoIndex> subscriberInfoIndexes;

  /**
   * Package-private, so builders are created only from inside eventbus.core.
   */
  EventBusBuilder() {
  }

}
