package eventbus.core;

/**
 * First-in first-out list of pending posts, linked through their next fields.
 */
final class PendingPostQueue {
  private PendingPost head;
  private PendingPost tail;

  synchronized void enqueue(PendingPost pendingPost) {
    if (pendingPost == null) {
      throw new NullPointerException("null cannot be enqueued");
    }
    if (tail != null) {
      tail.next = pendingPost;
      tail = pendingPost;
    } else {
      head = tail = pendingPost;
    }
    notifyAll();
  }

  synchronized PendingPost poll() {
    PendingPost pendingPost = head;
    if (head != null) {
      head = head.next;
      if (head == null) {
        tail = null;
      }
    }
    return pendingPost;
  }

  /** Waits up to maxMillisToWait for a post when the queue is empty. */
  synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
    if (head == null) {
      wait(maxMillisToWait);
    }
    return poll();
  }
}
