/*
 * Narrows Ktor's StringValuesBuilder so that build() yields Parameters rather than plain
 * StringValues.
 */
package app.http.params

import io.ktor.http.Parameters
import io.ktor.util.StringValuesBuilder

public interface ParametersBuilder : StringValuesBuilder {
    public override fun build(): Parameters
}
