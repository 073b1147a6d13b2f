/*
 * These extensions on LazyListScope each add one section of the station picker: a header item with
 * a fixed key, then one StationItem per station. Each item key is the station id with a section
 * prefix, so one station can appear in several sections without two items sharing a key, which the
 * lazy list does not allow. Favourite and popular rows carry FavoriteButton, recent rows carry a
 * remove button, and nearby rows carry a distance line. Clicks go back through the callbacks, and
 * nothing here holds state.
 */
package se.sj.android.purchase.pick_station.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import se.sj.android.R
import se.sj.android.purchase.pick_station.repository.PickerStation

/**
 * Stations near the user, closest first as given, each with its distance.
 */
internal fun LazyListScope.nearbyStationsSection(
    nearbyStations: List<PickerStation>,
    onStationClick: (PickerStation) -> Unit,
) {
    // The header is added even for an empty list; only favoriteStationsSection leaves a section
    // out.
    item(key = "nearbyStationsHeader") {
        SectionHeader(stringResource(R.string.purchase_pickStation_nearbyStationsHeader))
    }
    // The key takes Any? and casts it to PickerStation, so it must only receive this list's
    // stations. A station with id 740 gives "nearby_740".
    val key: (Int, Any?) -> Any = { _, station -> "nearby_" + (station as PickerStation).id }
    items(
        count = nearbyStations.size,
        key = PickStationSectionsNearbyStationsSectionLambdaInlinedItemsIndexedDefaultClosure2x1(key, nearbyStations),
    ) { index ->
        val station = nearbyStations[index]
        // showDistance is true only here, so nearby rows are the only ones that can show a
        // distance line.
        StationItem(
            station = station,
            onClick = { onStationClick(station) },
            showDistance = true,
        )
    }
}

/**
 * The user's favourite stations; the section is left out when there are none.
 */
internal fun LazyListScope.favoriteStationsSection(
    favoriteStations: List<PickerStation>,
    onStationClick: (PickerStation) -> Unit,
    onToggleFavouriteStationClick: (PickerStation) -> Unit,
) {
    // Returning before the header leaves out the whole section, header included, when the list is
    // empty.
    if (favoriteStations.isEmpty()) return
    item(key = "favoriteStationsHeader") {
        SectionHeader(stringResource(R.string.purchase_pickStation_favoriteStationsHeader))
    }
    itemsIndexed(favoriteStations, key = { _, station -> "favorite_" + station.id }) { _, station ->
        StationItem(
            station = station,
            onClick = { onStationClick(station) },
            trailing = { FavoriteButton(station, onToggleFavouriteStationClick) },
        )
    }
}

/**
 * Recently picked stations, each of which can be removed from the list.
 */
internal fun LazyListScope.recentStationsSection(
    recentStations: List<PickerStation>,
    onStationClick: (PickerStation) -> Unit,
    onRemoveRecentStationClick: (PickerStation) -> Unit,
) {
    item(key = "recentStationsHeader") {
        SectionHeader(stringResource(R.string.purchase_pickStation_recentStationsHeader))
    }
    itemsIndexed(recentStations, key = { _, station -> "recent_" + station.id }) { _, station ->
        StationItem(
            station = station,
            onClick = { onStationClick(station) },
            trailing = {
                IconButton(onClick = { onRemoveRecentStationClick(station) }) {
                    // The spoken description includes the station's name, so each remove button
                    // says which station it removes.
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = stringResource(R.string.purchase_pickStation_removeRecentStation_voice, station.name),
                    )
                }
            },
        )
    }
}

/**
 * Popular stations, each with a favourite toggle.
 */
internal fun LazyListScope.popularStationsSection(
    popularStations: List<PickerStation>,
    onStationClick: (PickerStation) -> Unit,
    onToggleFavouriteStationClick: (PickerStation) -> Unit,
) {
    item(key = "popularStationsHeader") {
        SectionHeader(stringResource(R.string.general_popularStationsSectionHeader_label))
    }
    itemsIndexed(popularStations, key = { _, station -> "popular_" + station.id }) { _, station ->
        StationItem(
            station = station,
            onClick = { onStationClick(station) },
            trailing = { FavoriteButton(station, onToggleFavouriteStationClick) },
        )
    }
}

/**
 * Marking the text as a heading lets screen readers jump from one section header to the next.
 */
@Composable
private fun SectionHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp)
            .semantics { heading() },
        style = MaterialTheme.typography.titleSmall,
    )
}

/**
 * A station row. The characters that matched the search are shown in bold.
 */
@Composable
internal fun StationItem(
    station: PickerStation,
    onClick: () -> Unit,
    showDistance: Boolean = false,
    trailing: (@Composable () -> Unit)? = null,
) {
    // The whole row is clickable. The supporting line appears only when showDistance is true and
    // distanceToUser is not null; otherwise supportingContent is null and no line is drawn. The
    // distance is divided by 1000f before formatting, so 2500 is passed as 2.5.
    ListItem(
        modifier = Modifier.clickable(onClick = onClick),
        headlineContent = {
            Text(
                text = buildAnnotatedString {
                    // The name is built one character at a time. With the name "Umeå" and matched
                    // indexes 0 and 1, "Um" is bold and "eå" is plain. Indexes past the end of the
                    // name are never reached and have no effect.
                    station.name.forEachIndexed { index, char ->
                        if (index in station.matchedCharacterIndexes) {
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(char) }
                        } else {
                            append(char)
                        }
                    }
                },
            )
        },
        supportingContent = station.distanceToUser
            ?.takeIf { showDistance }
            ?.let { distance ->
                { Text(text = stringResource(R.string.purchase_pickStation_distance_format, distance / 1000f)) }
            },
        trailingContent = trailing,
    )
}

@Composable
internal fun FavoriteButton(
    station: PickerStation,
    onToggleFavouriteStationClick: (PickerStation) -> Unit,
) {
    // The click passes the station unchanged and the caller decides what toggling means. The icon
    // only changes once a station with an updated isFavorite is passed in again.
    IconButton(onClick = { onToggleFavouriteStationClick(station) }) {
        if (station.isFavorite) {
            Icon(
                imageVector = Icons.Filled.Star,
                contentDescription = stringResource(R.string.traffic_removeFavouriteStation_voice, station.name),
            )
        } else {
            Icon(
                imageVector = Icons.Outlined.StarOutline,
                contentDescription = stringResource(R.string.traffic_addFavouriteStation_voice, station.name),
            )
        }
    }
}
