/*
 * Mutable builder that collects name-to-values lists and turns them into a ParametersImpl.
 */
package app.http.params

import io.ktor.http.Parameters
import io.ktor.util.StringValuesBuilderImpl

/**
 * The true argument makes name lookups case-insensitive, and size sets the builder's initial
 * capacity.
 */
internal class ParametersBuilderImpl(size: Int) : StringValuesBuilderImpl(true, size),
    ParametersBuilder {
    override fun build(): Parameters = ParametersImpl(values)
}
