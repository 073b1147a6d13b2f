/*
 * Supplies a lazy-list item with the route picker, routing its origin and destination taps into
 * the one onPickStation callback with the matching StationType.
 */
package com.melsanor.travel_pass.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.common.ui.RoutePicker

/**
 * Both handlers are remembered with onPickStation as the key, so RoutePicker gets the same lambda
 * instances across recompositions until the callback changes.
 */
internal fun SearchTravelPassScreenSearchTravelPassScreenClosure3x4x1(
    state: SearchTravelPassScreenState,
    onPickStation: (StationType) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    RoutePicker(
        routePickerState = state.routePickerState,
        onPickOrigin = remember(onPickStation) {
            { onPickStation(StationType.Origin) }
        },
        onPickDestination = remember(onPickStation) {
            { onPickStation(StationType.Destination) }
        },
    )
}
