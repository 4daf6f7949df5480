/*
 * Lets push extensions without the managed marker through, and allows managed ones only when the
 * validated policy matches them.
 */
package app.reminder

internal object PolicyValidator {
    @JvmStatic
    fun isAllowed(extension: Map<String, String>, validatedPolicy: PushPrayMechPolicy?): Boolean {
        return !extension.containsKey("key_push_pray_mech_managed")
                || validatedPolicy?.matchesPushExtension(extension) == true
    }
}
