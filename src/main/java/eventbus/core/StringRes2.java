package eventbus.core;

import java.lang.reflect.Method;

/**
 * One subscriber with one of its event methods. It stops receiving once it is no longer active.
 */
final class StringRes2 {
  final Object subscriber;
  final Method method;
  volatile boolean active = true;

  StringRes2(Object subscriber, Method method) {
    this.subscriber = subscriber;
    this.method = method;
  }
}
