/*
 * Delivers posts on a looper's thread, batching them into handler messages. enqueue queues a
 * pooled PendingPost and sends a message only while handlerActive is false, and that flag is set
 * under the instance lock. handleMessage drains the queue until it is empty or
 * maxMillisInsideHandler has passed. Once that time is used up it sends a fresh message to carry
 * on, which frees the looper thread for other messages in between.
 */
package eventbus.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import org.greenrobot.eventbus.EventBusException;

/**
 * Posts events on the thread of the given looper.
 *
 */
final class HandlerPoster extends Handler {

  private final EventBusHelper eventBus;
  private final int maxMillisInsideHandler;
  private final PendingPostQueue queue;
  private boolean handlerActive;

  HandlerPoster(EventBusHelper eventBus, Looper looper, int maxMillisInsideHandler) {
    super(looper);
    this.eventBus = eventBus;
    this.maxMillisInsideHandler = maxMillisInsideHandler;
    queue = new PendingPostQueue();
  }

  void enqueue(StringRes2 subscription, Object event) {
    PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);

    synchronized (this) {
      queue.enqueue(pendingPost);
      if (!handlerActive) {
        handlerActive = true;
        // Handler.sendMessage returns false when the message can't be queued, for example when the
        // looper is quitting; that becomes an exception to the caller.
        if (!sendMessage(obtainMessage())) {
          throw new EventBusException("Could not send handler message");
        }
      }
    }
  }

  @Override
  public void handleMessage(Message msg) {
    boolean rescheduled = false;
    boolean drained = false;
    try {
      long started = SystemClock.uptimeMillis();
      while (true) {
        PendingPost pendingPost = queue.poll();
        if (pendingPost == null) {
          synchronized (this) {
            // Check again, this time in synchronized
            pendingPost = queue.poll();
            if (pendingPost == null) {
              handlerActive = false;
              drained = true;
              return;
            }
          }
        }
        eventBus.invokeSubscriber(pendingPost);
        long timeInMethod = SystemClock.uptimeMillis() - started;
        // Checked after each post. With a limit of 10 and a post finishing 12 ms after started,
        // the loop sends a continuation message and returns, and the remaining entries wait for
        // that message.
        if (timeInMethod >= maxMillisInsideHandler) {
          if (!sendMessage(obtainMessage())) {
            throw new EventBusException("Could not send handler message");
          }
          rescheduled = true;
          return;
        }
      }
    } finally {
      // If the loop ends by an exception, the flag stays true only when a continuation message was
      // already sent; otherwise it drops to false so the next enqueue sends a new message.
      if (!drained) {
        handlerActive = rescheduled;
      }
    }
  }
}
