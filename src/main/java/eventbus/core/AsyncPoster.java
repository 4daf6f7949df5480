/*
 * Runs each post as its own task on the bus's executor. enqueue wraps the subscription and event
 * in a pooled PendingPost, queues it, and submits this runnable once per post, so each run polls
 * one entry.
 */
package eventbus.core;

/**
 * Posts events in background.
 *
 */
class AsyncPoster implements Runnable {

  private final EventBusHelper eventBus;
  private final PendingPostQueue queue;

  AsyncPoster(EventBusHelper eventBus) {
    this.eventBus = eventBus;
    queue = new PendingPostQueue();
  }

  public void enqueue(StringRes2 subscription, Object event) {
    PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
    queue.enqueue(pendingPost);
    eventBus.getExecutorService().execute(this);
  }

  @Override
  public void run() {
    PendingPost pendingPost = queue.poll();
    if (pendingPost == null) {
      // Since every enqueue submits one run, an empty queue here means more runs than queued
      // posts.
      throw new IllegalStateException("No pending post available");
    }
    eventBus.invokeSubscriber(pendingPost);
  }
}
