package content

/**
 * The text of one notification: its title and body, the push id it is reported under, and a tag
 * that names the notification when it has no push id.
 */
open class NotificationContent @JvmOverloads constructor(
    var title: String? = null,
    var body: String? = null,
    var pushId: String? = null,
    var tag: String? = null
) {
    /** The body, under the name the notification views use. */
    var content: String?
        get() = body
        set(value) {
            body = value
        }

    /** The body, under the name the floating window uses. */
    var desc: String?
        get() = body
        set(value) {
            body = value
        }

    /** The push id, else the tag. */
    val fallbackId: String?
        get() = pushId ?: tag
}
