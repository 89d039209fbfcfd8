/*
 * Adapts a span function of index and item into an index-only function that looks the item up in
 * items.
 */
package com.talmenix.ui.screens.wallpapers_dashboard.sections

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

@OptIn(ExperimentalFoundationApi::class)
class ItemSpanLambda(
    private val span: (Int, Any?) -> StaggeredGridItemSpan,
    private val items: List<Any>
) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(item: Int): StaggeredGridItemSpan {
        // An index outside items throws IndexOutOfBoundsException, as List access does.
        return span.invoke(item, items[item])
    }
}
