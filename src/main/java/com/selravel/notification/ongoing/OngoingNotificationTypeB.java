/*
 * A final class with no fields or methods; it only declares a type.
 */
package com.selravel.notification.ongoing;

public final class OngoingNotificationTypeB {
}
