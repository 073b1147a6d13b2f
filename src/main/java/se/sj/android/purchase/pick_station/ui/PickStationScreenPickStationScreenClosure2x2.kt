/*
 * Renders the station picker body as a composable function object that takes an isEmpty flag. When
 * isEmpty is true it shows EmptyState inside the screen padding; otherwise it shows a LazyColumn.
 * With no matched stations in state, the list is built from nearby, favourite, recent and popular
 * sections in that order, and a location-permission item stands in for nearby stations when none
 * are known. With matched stations, only those are listed. MatchedStationsEffect is composed next
 * to the list and gets the same LazyListState and the current matched stations.
 */
package se.sj.android.purchase.pick_station.ui

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import se.sj.android.purchase.pick_station.repository.PickerStation

@OptIn(ExperimentalPermissionsApi::class)
@Suppress("LongParameterList", "LocalContextGetResourceValueCall", "LongMethod")
internal class PickStationScreenPickStationScreenClosure2x2(
    private val paddingValues: PaddingValues,
    private val lazyListState: LazyListState,
    private val state: PickStationsScreenState,
    private val shouldShowNearbyStations: Boolean,
    private val onStationClick: (PickerStation) -> Unit,
    private val locationPermissions: MultiplePermissionsState,
    private val onToggleFavouriteStationClick: (PickerStation) -> Unit,
    private val onRemoveRecentStationClick: (PickerStation) -> Unit,
    private val context: Context,
) : @Composable (Boolean) -> Unit {

    @Composable
    override fun invoke(isEmpty: Boolean) {
        // EmptyState takes paddingValues as a modifier, while the list below takes them as
        // contentPadding, so there the padding is applied inside the scrollable content.
        if (isEmpty) {
            EmptyState(
                modifier = Modifier.padding(paddingValues),
            )
        } else {
            LazyColumn(
                state = lazyListState,
                contentPadding = paddingValues,
            ) {
                // A null matchedStations selects the default sections. Any non-null list replaces
                // all of them, so an empty match list yields zero items rather than the defaults.
                when (val matchedStations = state.matchedStations) {
                    null -> {
                        if (shouldShowNearbyStations) {
                            when {
                                // Permission items appear only while no nearby stations are known.
                                // A due rationale takes precedence over the request item, and if
                                // every permission is already granted neither item is added, so
                                // nothing shows in this spot.
                                state.nearbyStations.isNullOrEmpty() -> {
                                    when {
                                        locationPermissions.shouldShowRationale -> item(
                                            content = PickStationScreenPickStationScreenClosure2x2x1x1(context),
                                        )

                                        !locationPermissions.allPermissionsGranted -> item(
                                            content = PickStationScreenPickStationScreenClosure2x2x1x2(locationPermissions),
                                        )
                                    }
                                }

                                else -> {
                                    nearbyStationsSection(
                                        nearbyStations = state.nearbyStations,
                                        onStationClick = onStationClick,
                                    )
                                }
                            }
                        }
                        // Favourite and popular sections are always added and handle their own
                        // empty lists. Recent stations are skipped entirely when the list is
                        // empty.
                        favoriteStationsSection(state.favoriteStations, onStationClick, onToggleFavouriteStationClick)
                        if (state.recentStations.isNotEmpty()) {
                            recentStationsSection(state.recentStations, onStationClick, onRemoveRecentStationClick)
                        }
                        popularStationsSection(state.popularStations, onStationClick, onToggleFavouriteStationClick)
                    }

                    else -> {
                        // Matched stations are keyed by their station id
                        val key: (Int, PickerStation) -> Any = { _, matchedStation -> matchedStation.id }
                        // Keys come from station ids, so matchedStations must not hold two
                        // stations with the same id, because LazyColumn rejects duplicate keys at
                        // runtime. Content type and item content are looked up by index in the
                        // same list.
                        items(
                            count = matchedStations.size,
                            key = PickStationScreenPickStationScreenInvokeLambdaInlinedItemsIndexedDefaultClosure2x2x3x1(
                                key,
                                matchedStations,
                            ),
                            contentType = PickStationScreenPickStationScreenInvokeLambdaInlinedItemsIndexedDefaultClosure2x2x3x2(
                                matchedStations,
                            ),
                            itemContent = PickStationScreenPickStationScreenInvokeLambdaInlinedItemsIndexedDefaultClosure2x2x3x3(
                                matchedStations,
                                onStationClick,
                                onToggleFavouriteStationClick,
                            ),
                        )
                    }
                }
            }
            // This sits outside the LazyColumn but shares its state. It is only on the non-empty
            // branch, so it is never composed while EmptyState is shown.
            MatchedStationsEffect(
                matchedStations = state.matchedStations,
                lazyListState = lazyListState,
            )
        }
    }
}
