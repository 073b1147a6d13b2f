/*
 * Builds the station picker's list sections from station data and saved preferences. Subclasses
 * decide which sections to assemble, which stations are applicable, and what the favourites
 * empty-state item looks like. The shared helpers wrap stations or search results into diffable
 * items. Each item is flagged as favourite or not, by its sjApiId in Preferences, and as
 * applicable or not, by isStationApplicable. Each section gets a fixed id from the companion so
 * that rebuilt lists diff against the same sections.
 */
package se.sj.android.stationpicker

import android.content.Context
import android.location.Location
import java.util.Collections
import kotlin.math.ceil
import se.sj.android.R
import se.sj.android.api.TravelData
import se.sj.android.api.objects.Station
import se.sj.android.preferences.Preferences
import se.sj.android.ui.SectionedAdapterState
import se.sj.android.util.DiffUtilItem

abstract class PickerConfiguration(
    @JvmField protected var mContext: Context,
    @JvmField protected var mPreferences: Preferences,
) {

    /**
     * Returns empty without reading travelData when no favourites are saved. Otherwise it blocks
     * the calling thread until travelData.stations emits, then keeps the stations whose sjApiId is
     * in the favourites set, in their original order.
     */
    fun getFavouriteStations(travelData: TravelData): List<Station> {
        if (mPreferences.favouriteStations.isEmpty()) return emptyList()
        return travelData.stations.map { stations ->
            val favouriteStations = mPreferences.favouriteStations
            stations.stations.filter { favouriteStations.contains(it.sjApiId()) }
        }.blockingFirst()
    }

    /**
     * Implemented by each picker variant to choose and order its sections, usually by calling the
     * create*Section helpers below.
     */
    abstract fun getAdapterSections(
        adapterData: AdapterData,
        travelData: TravelData,
        shouldShowLocationButton: Boolean,
    ): List<SectionedAdapterState.Section<DiffUtilItem>>

    /**
     * Sets the applicable flag on every StationItem, FilterResultItem and FuzzyFilterResultItem
     * built here.
     */
    abstract fun isStationApplicable(station: Station?): Boolean

    abstract fun getStationPredicate(): (Station?) -> Boolean

    /**
     * Supplies the single row shown by createFavouritesSection when there are no favourite
     * stations.
     */
    protected abstract fun createFavouritesEmptyStateItem(): FavouritesEmptyStateItem

    /** The message shown when a station that does not suit this picker is tapped; 0 for none. */
    open fun getNonApplicableMessage(): Int = 0

    /**
     * Both branches use the same header and SECTION_ID_FAVOURITES. The section therefore stays the
     * same, and only its contents switch between the sorted stations and the empty-state item. The
     * station list passed in is sorted in place.
     */
    fun createFavouritesSection(
        favouriteStations: List<Station>,
        userLocation: Location?,
    ): SectionedAdapterState.Section<DiffUtilItem> =
        if (favouriteStations.isNotEmpty()) {
            // Sorts the given list in place by station name
            Collections.sort(favouriteStations as MutableList<Station>) { lhs, rhs -> lhs.name().compareTo(rhs.name()) }
            SectionedAdapterState.Section<DiffUtilItem>(
                mContext.getString(R.string.general_favouritesHeader_label),
                wrapStations(favouriteStations, userLocation),
                SECTION_ID_FAVOURITES,
            )
        } else {
            SectionedAdapterState.Section<DiffUtilItem>(
                mContext.getString(R.string.general_favouritesHeader_label),
                listOf(createFavouritesEmptyStateItem()),
                SECTION_ID_FAVOURITES,
            )
        }

    /**
     * A null or empty list still produces this section, with a header and no rows. The fuzzy
     * section instead shows an empty-state row.
     */
    fun createSearchResultSection(matchedLocations: List<FilterResult>?): SectionedAdapterState.Section<DiffUtilItem> {
        return SectionedAdapterState.Section<DiffUtilItem>(
            mContext.getText(R.string.general_searchResultHeader_label),
            wrapFilterResult(matchedLocations),
            SECTION_ID_SEARCH_RESULTS,
        )
    }

    /**
     * Three cases: null input gives no section at all. An empty list gives a single
     * SearchEmptyStateItem carrying the filter text. Otherwise each result is wrapped as a
     * FuzzyFilterResultItem.
     */
    fun createFuzzySearchResultSection(
        fuzzyMatchedLocations: List<FuzzyFilterResult>?,
        filter: String?,
    ): SectionedAdapterState.Section<DiffUtilItem>? {
        return when {
            fuzzyMatchedLocations == null -> null
            fuzzyMatchedLocations.isEmpty() -> SectionedAdapterState.Section<DiffUtilItem>(
                mContext.getString(R.string.general_headerPartialMatches_label),
                listOf(SearchEmptyStateItem(filter)),
                SECTION_ID_FUZZY_SEARCH_RESULTS,
            )
            else -> SectionedAdapterState.Section<DiffUtilItem>(
                mContext.getText(R.string.general_headerPartialMatches_label),
                wrapFuzzyFilterResult(fuzzyMatchedLocations),
                SECTION_ID_FUZZY_SEARCH_RESULTS,
            )
        }
    }

    /**
     * With no nearby stations, the result is the location-button section if
     * shouldShowLocationButton is true, and null otherwise. For example, near = emptyList() and
     * shouldShowLocationButton = false returns null.
     */
    fun createNearbySection(
        near: List<Station>?,
        userLocation: Location?,
        shouldShowLocationButton: Boolean,
    ): SectionedAdapterState.Section<DiffUtilItem>? =
        when {
            near.isNullOrEmpty() -> when {
                shouldShowLocationButton -> createLocationButtonSection()
                else -> null
            }
            else -> SectionedAdapterState.Section<DiffUtilItem>(
                mContext.getString(R.string.traffic_nearbySectionHeader_label),
                wrapStations(near, userLocation),
                SECTION_ID_NEARBY,
            )
        }

    fun createPopularSection(
        popularLocations: List<Station>,
        userLocation: Location?,
    ): SectionedAdapterState.Section<DiffUtilItem> {
        return SectionedAdapterState.Section<DiffUtilItem>(
            mContext.getText(R.string.general_popularStationsSectionHeader_label),
            wrapStations(popularLocations, userLocation),
            SECTION_ID_POPULAR,
        )
    }

    fun createAvailableSection(
        availableStations: List<Station>,
        userLocation: Location?,
    ): SectionedAdapterState.Section<DiffUtilItem> {
        return SectionedAdapterState.Section<DiffUtilItem>(
            mContext.getText(R.string.general_availableStationsSectionHeader_label),
            wrapStations(availableStations, userLocation),
            SECTION_ID_AVAILABLE,
        )
    }

    /**
     * Shares SECTION_ID_NEARBY with the nearby-stations section, so the button and the nearby list
     * occupy the same section slot.
     */
    private fun createLocationButtonSection() =
        SectionedAdapterState.Section<DiffUtilItem>(
            mContext.getString(R.string.general_locationSectionHeader_label),
            mutableListOf<DiffUtilItem>(UseCurrentLocationItem()),
            SECTION_ID_NEARBY,
        )

    /**
     * Every station must have a non-null sjApiId, or the favourite lookup throws
     * NullPointerException.
     */
    fun wrapStations(stations: List<Station>, userLocation: Location?): List<DiffUtilItem> {
        return stations.map {
            StationItem(
                it,
                userLocation,
                mPreferences.isFavouriteStation(it.sjApiId()!!),
                isStationApplicable(it)
            )
        }
    }

    /**
     * A null or empty input yields an empty list rather than null.
     */
    private fun wrapFilterResult(matchedLocations: List<FilterResult>?): List<DiffUtilItem> =
        if (matchedLocations.isNullOrEmpty()) {
            emptyList()
        } else {
            matchedLocations.map {
                FilterResultItem(
                    it,
                    mPreferences.isFavouriteStation(it.station.sjApiId()!!),
                    isStationApplicable(it.station)
                )
            }
        }

    private fun wrapFuzzyFilterResult(matchedLocations: List<FuzzyFilterResult>): List<DiffUtilItem> =
        matchedLocations.map {
            FuzzyFilterResultItem(
                it,
                mPreferences.isFavouriteStation(it.station.sjApiId()!!),
                isStationApplicable(it.station)
            )
        }

    /**
     * Fixed section ids that keep sections identifiable across rebuilds. The nearby stations and
     * the location button share id 4.
     */
    companion object {
        const val SECTION_ID_FAVOURITES = 1
        const val SECTION_ID_SEARCH_RESULTS = 2
        const val SECTION_ID_FUZZY_SEARCH_RESULTS = 3
        const val SECTION_ID_NEARBY = 4
        const val SECTION_ID_POPULAR = 5
        const val SECTION_ID_RECENT = 6
        const val SECTION_ID_AVAILABLE = 7


        /**
         * A null stations list gives a new empty list. A null or empty removal list returns the
         * input list itself. Otherwise a new list is returned with the input order kept.
         */
        fun removeStations(stations: List<Station>?, stationsToRemove: List<Station>?): List<Station> {
            if (stations == null) return listOf()
            if (stationsToRemove == null || stationsToRemove.isEmpty()) return stations

            // The capacity is sized to about size / 0.75, so the set takes every id without
            // resizing. For example, 6 ids give a capacity of 8.
            val stationsToRemoveIds = LinkedHashSet<String>(ceil(stationsToRemove.size * 1.3333334f).toInt())
            // Every station to remove needs a non-null sjApiId, or this throws
            // NullPointerException.
            stationsToRemove.forEach { stationsToRemoveIds.add(it.sjApiId()!!) }
            val filtered = ArrayList<Station>(stations.size)
            // Stations whose sjApiId is null are never in the id set, so they are kept.
            stations.forEach { if (!stationsToRemoveIds.contains(it.sjApiId())) filtered.add(it) }
            return filtered
        }
    }
}
