package com.melsanor.travel_pass.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable

import com.melsanor.travel_pass.select.TravelPassCategory

import kotlinx.coroutines.CoroutineScope

/**
 * Item content of the filter row: one chip per category, selected when the category is among the
 * selected ones.
 */
internal fun FiltersFiltersInvokeInlinedItemsDefaultClosure2x4(
    categories: List<TravelPassCategory>,
    selectedCategories: List<TravelPassCategory>,
    onCategorySelected: (TravelPassCategory) -> Unit,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val category = categories[index]
    val isSelected = category in selectedCategories
    FilterChip(
        selected = isSelected,
        onClick = FiltersFiltersClosure2x2x1(onCategorySelected, category, coroutineScope, listState),
        label = FiltersFiltersClosure2x2x2(category),
        leadingIcon = FiltersFiltersClosure2x2x3(isSelected),
    )
}
