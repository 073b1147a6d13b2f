/*
 * Builds the collapsing top bar for the travel-pass search screen: a localized title, a navigation
 * icon tied to onFinish and an actions slot tied to onSearchJourney.
 */
package com.melsanor.travel_pass.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.melsanor.travel_pass.R

import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbarScope

/**
 * The navigation icon receives the built composable as it is, while the actions slot wraps it and
 * calls it.
 */
internal fun SearchTravelPassScreenSearchTravelPassScreenClosure3x1(
    onFinish: () -> Unit,
    onSearchJourney: () -> Unit,
): @Composable CollapsingToolbarScope.() -> Unit = {
    CollapsingToolbar(
        title = stringResource(
            R.string.purchase_searchTravelPassScreen_title,
        ),
        navigationIcon = SearchTravelPassScreenSearchTravelPassScreenClosure3x1x1(onFinish, 0),
        actions = { SearchTravelPassScreenSearchTravelPassScreenClosure3x1x2(onSearchJourney, 0)() },
    )
}
