/*
 * Configures the departure station picker. It filters stations to bookable ones within an optional
 * set of available locations, and it builds list sections in priority order: exact search matches,
 * then fuzzy matches, otherwise favourites, nearby and available stations with favourites removed
 * from the later two. The nested Parameter carries the selected location, a direction flag and the
 * location set through a Parcel.
 */
package se.sj.android.stationpicker;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import se.sj.android.R;
import se.sj.android.api.TravelData;
import se.sj.android.api.objects.Station;
import se.sj.android.preferences.Preferences;
import se.sj.android.ui.SectionedAdapterState;
import se.sj.android.util.DiffUtilItem;
import se.sj.android.util.SerializationUtils;

public class DepartureStationPickerConfiguration extends PickerConfiguration {
    /**
     * Cap applied after favourites are removed: 5 nearby stations with 1 favourite among them
     * leaves 4, of which only the first 3 are shown.
     */
    public static final int MAX_NEARBY_STATIONS = 3;

    /**
     * An empty set places no location restriction; a non-empty one limits stations to those API
     * ids.
     */
    private Set<String> availableLocations;

    DepartureStationPickerConfiguration(final Context context, final Preferences preferences, final Set<String> availableLocations) {
        super(context, preferences);
        this.availableLocations = availableLocations;
    }

    @Override
    @NonNull
    public Function1<Station, Boolean> getStationPredicate() {
        // Bookability is always required. With availableLocations {"A"}, a bookable station with
        // id "B" is rejected, while with an empty set it is accepted.
        return station -> station.isBookable() && (availableLocations.isEmpty() || availableLocations.contains(station.sjApiId()));
    }

    @Override
    public List<SectionedAdapterState.Section<DiffUtilItem>> getAdapterSections(final AdapterData data, final TravelData travelData, final boolean showNearby) {
        final List<SectionedAdapterState.Section<DiffUtilItem>> sections = new ArrayList<>();

        // Exact matches win. Fuzzy matches are used only when there are no exact matches and the
        // filter text is non-empty; otherwise the default browse sections are built.
        if (data.getMatchedLocations() != null && !data.getMatchedLocations().isEmpty()) {
            sections.add(createSearchResultSection(data.getMatchedLocations()));
        } else if (data.getFuzzyMatchedLocations() != null && !data.getFilter().isEmpty()) {
            sections.add(createFuzzySearchResultSection(data.getFuzzyMatchedLocations(), data.getFilter()));
        } else {
            // Favourites are fetched once and reused to strip duplicates from the nearby and
            // available lists, so a station appears in only one of them.
            final List<Station> favourites = getFavouriteStations(travelData);
            sections.add(createFavouritesSection(favourites, data.getUserLocation()));

            final List<Station> near = PickerConfiguration.Companion.removeStations(data.getNear(), favourites);
            // The nearby section is flagged visible only when the caller allows it and the filter
            // text is empty.
            sections.add(createNearbySection(
                near.size() > MAX_NEARBY_STATIONS ? near.subList(0, MAX_NEARBY_STATIONS) : near,
                data.getUserLocation(),
                showNearby && data.getFilter().isEmpty()
                                            ));

            final List<Station> other = PickerConfiguration.Companion.removeStations(data.getOther(), favourites);
            sections.add(createAvailableSection(other, data.getUserLocation()));
        }

        return sections;
    }

    @Override
    public boolean isStationApplicable(final Station station) {
        // A null set allows every station. An empty set also allows every station, as in the
        // predicate.
        if (availableLocations == null || availableLocations.isEmpty()) {
            return true;
        }
        // Compares each entry against the station's API id. Unlike the predicate, bookability is
        // not checked here.
        for (String location : availableLocations) {
            if (location.equals(station.sjApiId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getNonApplicableMessage() {
        return R.string.purchase_pickNonApplicableStationToast_text;
    }

    @NonNull
    @Override
    protected FavouritesEmptyStateItem createFavouritesEmptyStateItem() {
        return new FavouritesEmptyStateItem(R.string.purchase_favouritesEmptyState_text);
    }

    public static class Parameter implements PickerParameter {
        final String selectedLocation;
        final boolean isFrom;
        final Set<String> availableLocations;

        /**
         * Rebuilds a Parameter through the protected Parcel constructor, which must read fields in
         * the order writeToParcel writes them.
         */
        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel in) {
                return new Parameter(in);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };

        public Parameter(final String selectedLocation, final boolean isFrom, Set<String> availableLocations) {
            this.selectedLocation = selectedLocation;
            this.isFrom = isFrom;
            this.availableLocations = availableLocations;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(selectedLocation);
            // The boolean travels as one byte, 1 or 0, and any nonzero byte reads back as true.
            dest.writeByte(isFrom ? (byte) 1 : 0);
            // Written last, after the string and the byte; the reading constructor follows the
            // same order.
            SerializationUtils.get().writeCollection(dest, availableLocations);
        }

        protected Parameter(final Parcel in) {
            selectedLocation = in.readString();
            isFrom = in.readByte() != 0;
            // The collection comes back as an array set regardless of the set type that was
            // written.
            availableLocations = SerializationUtils.get().createArraySet(in);
        }
    }
}
