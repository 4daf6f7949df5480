/*
 * Logging entry points whose four method bodies are all empty, so every call here drops its
 * message and exception.
 */
package com.selravel.utils;

public class LogUtil2 {

  public static void logInfo(String tag, String message) {
  }

  public static void logDebug(String tag, String message) {
  }

  public static void logWarning(String tag, String message) {
  }

  public static void logError(String tag, String message, Exception e) {
  }
}
