package app.calendar

/**
 * Only date lacks a default, so every instance must supply it.
 */
data class DateViewBean (
    var state: Int = 1,
    var text: String = "1",
    val date: String,
    val originalValue: String = "",
)
