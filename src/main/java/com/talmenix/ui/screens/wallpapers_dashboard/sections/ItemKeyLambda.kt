/*
 * Adapts a key function of index and item into an index-only function by passing the item found at
 * that position in items.
 */
package com.talmenix.ui.screens.wallpapers_dashboard.sections

import androidx.compose.foundation.ExperimentalFoundationApi

@OptIn(ExperimentalFoundationApi::class)
class ItemKeyLambda (
    private val key: (Int, Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(item: Int): Any {
        return key.invoke(item, items[item])
    }
}
