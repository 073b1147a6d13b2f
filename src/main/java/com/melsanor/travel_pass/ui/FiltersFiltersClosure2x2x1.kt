/*
 * A click action that reports its category to the callback and then scrolls the filter row back to
 * its first item.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.foundation.lazy.LazyListState

import com.melsanor.travel_pass.select.TravelPassCategory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class FiltersFiltersClosure2x2x1(
    private val onCategorySelected: (TravelPassCategory) -> Unit,
    private val category: TravelPassCategory,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
) : () -> Unit {
    override fun invoke() {
        onCategorySelected(category)
        // Scroll back to the first item shortly after the selection changes
        coroutineScope.launch {
            // launch returns at once, so the callback finishes first and the scroll starts 100 ms
            // later. If the scope is cancelled during the delay, no scroll happens.
            delay(100)
            listState.animateScrollToItem(0)
        }
    }
}
