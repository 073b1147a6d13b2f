/*
 * Configures the purchase station picker. The list predicate keeps bookable stations within an
 * optional set of available locations, but selection via isStationApplicable only checks
 * bookability. Sections follow a priority order: exact matches, then fuzzy matches, otherwise
 * favourites, nearby stations, stations from earlier tickets and popular stations, with favourites
 * removed from each of the later lists. The nested Parameter carries the selected location, a
 * direction flag and an immutable location set through a Parcel.
 */
package se.sj.android.stationpicker;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.melsanor.apputils.common.collect.ImmutableSet;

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

public class PurchaseStationPickerConfiguration extends PickerConfiguration {
    /**
     * Limits the nearby section after favourites are removed: 4 remaining nearby stations are cut
     * to the first 3.
     */
    public static final int MAX_NEARBY_STATIONS = 3;

    /**
     * An empty set means no location restriction for the list predicate.
     */
    private final ImmutableSet<String> mAvailableLocations;

    public PurchaseStationPickerConfiguration(final Context context, final Preferences preferences, final ImmutableSet<String> availableLocations) {
        super(context, preferences);
        mAvailableLocations = availableLocations;
    }

    @Override
    @NonNull
    public Function1<Station, Boolean> getStationPredicate() {
        // Bookability is always required; the location check applies only when the set has
        // entries. With {"A"}, a bookable station "B" is filtered out.
        return station -> station.isBookable() && (mAvailableLocations.isEmpty() || mAvailableLocations.contains(station.sjApiId()));
    }

    @Override
    public List<SectionedAdapterState.Section<DiffUtilItem>> getAdapterSections(final AdapterData data, final TravelData travelData, final boolean showNearby) {
        final List<SectionedAdapterState.Section<DiffUtilItem>> sections = new ArrayList<>();

        // Fuzzy results are used only when there are no exact matches and some filter text is
        // present; otherwise the browse sections are built.
        if (data.getMatchedLocations() != null && !data.getMatchedLocations().isEmpty()) {
            sections.add(createSearchResultSection(data.getMatchedLocations()));
        } else if (data.getFuzzyMatchedLocations() != null && !data.getFilter().isEmpty()) {
            sections.add(createFuzzySearchResultSection(data.getFuzzyMatchedLocations(), data.getFilter()));
        } else {
            final List<Station> favourites = getFavouriteStations(travelData);
            sections.add(createFavouritesSection(favourites, data.getUserLocation()));

            // Favourites are removed from every later list, so a favourite station is never listed
            // twice.
            final List<Station> near = PickerConfiguration.Companion.removeStations(data.getNear(), favourites);
            // The nearby section is flagged visible only when the caller allows it and the filter
            // is empty.
            sections.add(createNearbySection(
                near.size() > MAX_NEARBY_STATIONS ? near.subList(0, MAX_NEARBY_STATIONS) : near,
                data.getUserLocation(),
                showNearby && data.getFilter().isEmpty()
                                            ));

            // Stations from earlier tickets get their own section, shown after nearby and before
            // popular stations.
            final List<Station> tickets = PickerConfiguration.Companion.removeStations(data.getTickets(), favourites);
            sections.add(createEarlierTripsSection(tickets, data.getUserLocation()));

            final List<Station> other = PickerConfiguration.Companion.removeStations(data.getOther(), favourites);
            sections.add(createPopularSection(other, data.getUserLocation()));
        }

        return sections;
    }

    @Override
    public boolean isStationApplicable(final Station station) {
        // Only bookability is checked here, so a bookable station outside the available set is
        // still accepted when picked.
        return station.isBookable();
    }

    @NonNull
    @Override
    protected FavouritesEmptyStateItem createFavouritesEmptyStateItem() {
        return new FavouritesEmptyStateItem(R.string.purchase_favouritesEmptyState_text);
    }

    @Override
    public int getNonApplicableMessage() {
        return R.string.purchase_pickNonApplicableStationToast_text;
    }

    /**
     * Builds a titled section from the wrapped stations and the user's location, passing 6 as the
     * section's third argument.
     */
    private SectionedAdapterState.Section<DiffUtilItem> createEarlierTripsSection(final List<Station> stations, final Location location) {
        return new SectionedAdapterState.Section<>(
            mContext.getText(R.string.purchase_earlierTripsSectionHeader_label),
            wrapStations(stations, location),
            6
        );
    }

    public static class Parameter implements PickerParameter {
        String selectedLocation;
        boolean isFrom;
        ImmutableSet<String> availableLocations;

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

        @SuppressWarnings("WeakerAccess")
        public Parameter(final String selectedLocation, final boolean isFrom) {
            this.selectedLocation = selectedLocation;
            this.isFrom = isFrom;
            this.availableLocations = ImmutableSet.of();
        }

        public Parameter(final String selectedLocation, final boolean isFrom, Set<String> availableLocations) {
            this.selectedLocation = selectedLocation;
            this.isFrom = isFrom;
            // Converts any incoming set to an ImmutableSet, matching the field type and what the
            // Parcel constructor reads back.
            this.availableLocations = ImmutableSet.copyOf(availableLocations);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here (string, byte, collection) must match the reads in the Parcel
            // constructor.
            dest.writeString(selectedLocation);
            dest.writeByte(isFrom ? (byte) 1 : 0);
            SerializationUtils.get().writeCollection(dest, availableLocations);
        }

        protected Parameter(final Parcel in) {
            selectedLocation = in.readString();
            isFrom = in.readByte() != 0;
            // The location set is read back as an ImmutableSet, so the restored parameter has the
            // same field type as one built directly.
            availableLocations = SerializationUtils.get().createImmutableSet(in);
        }
    }
}
