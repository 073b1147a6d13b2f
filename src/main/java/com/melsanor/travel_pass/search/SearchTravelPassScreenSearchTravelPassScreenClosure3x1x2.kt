/*
 * Draws the search journey action as a clickable text label that calls the given search callback
 * when tapped.
 */
package com.melsanor.travel_pass.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.melsanor.travel_pass.R

internal class SearchTravelPassScreenSearchTravelPassScreenClosure3x1x2(
    private val onSearchJourney: () -> Unit,
    // Change flags of the enclosing composable; not read here
    private val dirty: Int,
) : @Composable () -> Unit {

    /**
     * The click lambda is remembered per onSearchJourney, so it is rebuilt only when the callback
     * changes. Because clickable is applied before padding, the 8 dp padding also lies inside the
     * touch area.
     */
    @Composable
    override fun invoke() = Text(
        text = stringResource(R.string.purchase_searchTravelPassScreen_searchJourneyAction),
        modifier = Modifier
            .clickable(onClick = remember(onSearchJourney) { { onSearchJourney() } })
            .padding(8.dp),
    )
}
