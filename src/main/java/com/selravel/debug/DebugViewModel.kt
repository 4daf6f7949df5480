/*
 * Keeps the debug screen's selected category, search query and key/value map in Compose state, so
 * reads during composition recompose when a setter changes them. Each plain getter function and
 * on… handler forwards to the matching property or update method.
 */
package com.selravel.debug

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class DebugViewModel : ViewModel() {
    private val _selectedKey = mutableStateOf<String?>(null)
    private val _query = mutableStateOf("")
    private val _values = mutableStateOf(emptyMap<String, String>())

    val selectedKey: String? get() = _selectedKey.value
    val query: String get() = _query.value
    val values: Map<String, String> get() = _values.value

    fun query(): String = query

    fun selectedKey(): String? = selectedKey

    fun values(): Map<String, String> = values

    fun setValues(value: Map<String, String>) = updateValues(value)

    fun onQueryChange(value: String) = updateQuery(value)

    fun onCategoryChange(value: String?) = selectByValue(value)

    fun selectByValue(value: String?) {
        // Stores a value only if it matches the id of a category from DebugToolCatalog. An unknown
        // id or null clears the selection instead of keeping the old one.
        _selectedKey.value = value?.takeIf { id -> DebugToolCatalog.getCategories().any { it.id == id } }
    }

    fun updateQuery(value: String) {
        _query.value = value
    }

    fun updateValues(value: Map<String, String>) {
        // toMap stores a separate read-only map, so later changes to a mutable map the caller
        // passed in do not reach this state.
        _values.value = value.toMap()
    }
}
