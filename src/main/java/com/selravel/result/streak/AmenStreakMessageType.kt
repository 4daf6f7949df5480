/*
 * Lists the kinds of message that can follow an amen result.
 */
package com.selravel.result.streak

enum class AmenStreakMessageType {
    MILESTONE,
    REST,
    FIRST,
    BACK,
    DAILY,
}
