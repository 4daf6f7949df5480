/*
 * Recycles queue nodes that each pair an event with its subscription and a link to the next node.
 * obtainPendingPost reuses the most recently released node from a shared pool, or allocates one
 * when the pool is empty. releasePendingPost clears a node and returns it to the pool. Every pool
 * access is synchronized on the list itself.
 */
package eventbus.core;

import java.util.ArrayList;
import java.util.List;

final class PendingPost {
  private final static List<PendingPost> pendingPostPool = new ArrayList<PendingPost>();

  Object event;
  StringRes2 subscription;
  PendingPost next;

  private PendingPost(Object event, StringRes2 subscription) {
    this.event = event;
    this.subscription = subscription;
  }

  static PendingPost obtainPendingPost(StringRes2 subscription, Object event) {
    synchronized (pendingPostPool) {
      int size = pendingPostPool.size();
      if (size > 0) {
        // Taking the last element avoids shifting the rest of the ArrayList.
        PendingPost pendingPost = pendingPostPool.remove(size - 1);
        pendingPost.event = event;
        pendingPost.subscription = subscription;
        pendingPost.next = null;
        return pendingPost;
      }
    }
    return new PendingPost(event, subscription);
  }

  static void releasePendingPost(PendingPost pendingPost) {
    // Cleared before pooling so an idle node keeps no event or subscription reachable.
    pendingPost.event = null;
    pendingPost.subscription = null;
    pendingPost.next = null;
    synchronized (pendingPostPool) {
      // Don't let the pool grow indefinitely
      if (pendingPostPool.size() < 10000) {
        pendingPostPool.add(pendingPost);
      }
    }
  }
}
