/*
 * Read-only Parameters backed by a name-to-values map whose names are matched case-insensitively.
 */
package app.http.params

import io.ktor.http.Parameters
import io.ktor.util.StringValuesImpl

public class ParametersImpl(values: Map<String, List<String>>) : StringValuesImpl(true,
    values), Parameters {
    /**
     * Renders as "Parameters" followed by the entry set.
     */
    override fun toString(): String = "Parameters ${entries()}"
}
