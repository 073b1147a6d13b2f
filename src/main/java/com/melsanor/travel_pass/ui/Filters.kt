/*
 * Draws a horizontally scrolling row of travel pass category filters, one item per category,
 * spaced 8 dp apart. Filters remembers a list state and a coroutine scope and passes them to the
 * item content builder, along with the categories, the selected ones and the selection callback.
 * Accessibility services are told the row is a one-row collection. The name extension turns each
 * category into a localized label. The preview shows five categories with Monthly selected.
 */
package com.melsanor.travel_pass.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.melsanor.travel_pass.R
import com.melsanor.travel_pass.select.TravelPassCategory

import se.sj.android.ui.compose.components.SJPreview

@Composable
fun Filters(
    modifier: Modifier = Modifier,
    categories: List<TravelPassCategory>,
    selectedCategories: List<TravelPassCategory>,
    onCategorySelected: (TravelPassCategory) -> Unit,
) {
    // Remembered so the scroll position survives recomposition and can be moved from item
    // callbacks as well as by the user.
    val lazyListState = rememberLazyListState()
    // The scope is tied to this composition, so coroutines launched from it are cancelled when
    // Filters leaves the screen.
    val scope = rememberCoroutineScope()
    LazyRow(
        modifier = modifier
            .fillMaxWidth()
            .semantics {
                // Reports the row as a 1 by N grid, so with five categories columnCount is 5. An
                // empty list gives 0 columns.
                collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = categories.size
                )
            },
        state = lazyListState,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each item's key is its category's type, so types must be distinct within the list,
        // because LazyRow rejects duplicate keys. Keys also let item state follow a category if
        // the list is reordered.
        items(
            categories.size,
            key = { categories[it].type },
            itemContent = FiltersFiltersInvokeInlinedItemsDefaultClosure2x4(
                categories,
                selectedCategories,
                onCategorySelected,
                scope,
                lazyListState,
            ),
        )
    }
}

/**
 * The getter is composable because stringResource reads resources from the composition, so it can
 * only be called during composition.
 */
internal val TravelPassCategory.name: String
    @Composable get() = when (this) {
        TravelPassCategory.Multiride -> stringResource(R.string.purchase_selectTravelPassScreen_filterGroupMultiride)
        TravelPassCategory.Monthly -> stringResource(R.string.purchase_selectTravelPassScreen_filterGroup30Days)
        TravelPassCategory.TriMonthly -> stringResource(R.string.purchase_selectTravelPassScreen_filterGroup90Days)
        TravelPassCategory.Annual -> stringResource(R.string.purchase_selectTravelPassScreen_filterGroupAnnual)
        // Special and every Other value map to the same string, so Other categories show the
        // Special label.
        TravelPassCategory.Special -> stringResource(R.string.purchase_selectTravelPassScreen_filterGroupSpecial)
        is TravelPassCategory.Other -> stringResource(R.string.purchase_selectTravelPassScreen_filterGroupSpecial)
    }

@Preview
@Composable
fun FiltersPreview() {
    SJPreview {
        Filters(
            categories = listOf(
                TravelPassCategory.Monthly,
                TravelPassCategory.TriMonthly,
                TravelPassCategory.Annual,
                TravelPassCategory.Multiride,
                TravelPassCategory.Special,
            ),
            selectedCategories = listOf(
                TravelPassCategory.Monthly,
            ),
            onCategorySelected = {},
        )
    }
}
