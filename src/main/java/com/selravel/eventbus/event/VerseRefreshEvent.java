/*
 * Empty event: posting it alone asks subscribers to refresh verses.
 */
package com.selravel.eventbus.event;

public class VerseRefreshEvent  {
}
