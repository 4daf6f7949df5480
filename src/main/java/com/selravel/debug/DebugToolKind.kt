/*
 * Six tool kinds; the list renderer treats DETAIL specially when only one tool is listed.
 */
package com.selravel.debug

enum class DebugToolKind {
    ACTION,
    NAVIGATION,
    INPUT,
    TOGGLE,
    CHECKBOX,
    DETAIL,
}
