package app.calendar

/**
 * Only month lacks a default, so every instance must supply it.
 */
data class DateViewBean (
    var status: Int = 1,
    var text: String = "1",
    val month: String,
    val fullDate: String = "",
)
