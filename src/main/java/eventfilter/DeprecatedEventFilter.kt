/*
 * Drops deprecated app events and event parameters according to rules read from the app settings.
 * enable turns filtering on and loads the rules; until it runs, both removal methods leave their
 * input unchanged. Each public entry point returns early once CrashShield reports this class, and
 * it sends any throwable to CrashShield instead of rethrowing.
 */
package eventfilter

import androidx.annotation.RestrictTo
import app.crash3.CrashShield
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONObject

/**
 * 管理弃用事件和参数的类。
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DeprecatedEventFilter {
    /**
     * Events listed here are removed whole by removeDeprecatedEvents.
     */
    private val deprecatedEvents = HashSet<String>()
    /**
     * Per-event parameter rules used by removeDeprecatedParams.
     */
    private val deprecatedRules = ArrayList<DeprecatedRule>()
    private var enabled = false
    @JvmStatic
    fun enable() {
        if (CrashShield.isReported(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            enabled = true
            loadRules()
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * 加载已废弃的事件和参数规则。
     */
    @Synchronized
    private fun loadRules() {
        if (CrashShield.isReported(this)) {
            return
        }
        // A null settings result or an empty setting string leaves previously loaded rules in
        // place; both collections are cleared only when a new non-empty string is parsed.
        try {
            val settings =
                FetchedAppSettingsManager.queryAppSettings(
                    FacebookSdk.getApplicationId(), false
                ) ?: return
            val dataString = settings.restrictiveDataSetting
            if (dataString != null && dataString.isNotEmpty()) {
                val respJson = JSONObject(dataString)
                deprecatedRules.clear()
                deprecatedEvents.clear()
                val keys = respJson.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // A value that is not a JSON object throws here, and the Exception catch below
                    // ends the parse silently, keeping the rules read so far.
                    val ruleJson = respJson.getJSONObject(key)
                        ?: continue
                    // A key flagged is_deprecated_event drops the whole event; any other key
                    // becomes a rule, with an empty parameter list when deprecated_param is
                    // absent.
                    if (ruleJson.optBoolean("is_deprecated_event")) {
                        deprecatedEvents.add(key)
                    } else {
                        val jsonArray = ruleJson.optJSONArray("deprecated_param")
                        val params = ArrayList<String>()
                        val rule = DeprecatedRule(key, params)
                        if (jsonArray != null) {
                            rule.deprecateParams = Utility.convertJSONArrayToList(jsonArray)
                        }
                        deprecatedRules.add(rule)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, this)
        }
    }

    @JvmStatic
    fun removeDeprecatedParams(
        parameters: MutableMap<String, String>,
        eventName: String
    ) {
        if (CrashShield.isReported(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Keys and rules are copied first so parameters can be changed while the loops run.
            // For an event named purchase with a rule listing a, parameters a and b become just b.
            val keys = ArrayList(parameters.keys)
            val rules = ArrayList(
                deprecatedRules
            )
            for (rule in rules) {
                if (rule.eventName != eventName) {
                    continue
                }
                for (key in keys) {
                    if (rule.deprecateParams.contains(key)) {
                        parameters.remove(key)
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, DeprecatedEventFilter::class.java)
        }
    }

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashShield.isReported(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // Removal goes through the iterator so the list is edited in place without a
            // concurrent modification error.
            val it = events.iterator()
            while (it.hasNext()) {
                val event = it.next()
                val eventName: String = event.name
                if (deprecatedEvents.contains(eventName)) {
                    it.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShield.reportCrash(t, DeprecatedEventFilter::class.java)
        }
    }

    /**
     * deprecateParams is replaced after construction with the list parsed from deprecated_param.
     */
    class DeprecatedRule(
        val eventName: String,
        var deprecateParams: List<String>
    )
}
