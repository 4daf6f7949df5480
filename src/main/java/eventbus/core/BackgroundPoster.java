/*
 * Delivers posts one after another on a single executor task. enqueue queues a pooled PendingPost
 * and starts the task only while executing is false. run then drains the queue, waiting up to a
 * second for each new entry, and clears the flag under the same lock that enqueue holds.
 */
package eventbus.core;

/**
 * Posts events in background.
 *
 */
final class BackgroundPoster implements Runnable {

  private final EventBusHelper eventBus;
  private final PendingPostQueue queue;

  private volatile boolean executing;

  BackgroundPoster(EventBusHelper eventBus) {
    this.eventBus = eventBus;
    queue = new PendingPostQueue();
  }

  public void enqueue(StringRes2 subscription, Object event) {
    PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
    synchronized (this) {
      queue.enqueue(pendingPost);
      if (!executing) {
        executing = true;
        eventBus.getExecutorService().execute(this);
      }
    }
  }

  @Override
  public void run() {
    boolean cleared = false;
    try {
      try {
        while (true) {
          PendingPost pendingPost = queue.poll(1000);
          if (pendingPost == null) {
            synchronized (this) {
              // Check again, this time in synchronized
              pendingPost = queue.poll();
              if (pendingPost == null) {
                executing = false;
                cleared = true;
                return;
              }
            }
          }
          eventBus.invokeSubscriber(pendingPost);
        }
      } catch (InterruptedException e) {
        Thread.currentThread().getName();
      }
    } finally {
      // When the loop ends by interruption or by an exception from a subscriber, the flag is still
      // reset, so a later enqueue can start a new task.
      if (!cleared) {
        executing = false;
      }
    }
  }

}
