/*
 * Configures the station picker for traffic information. Only stations with traffic info are
 * listed, and when enabled the search text can also be read as a train number. getAdapterSections
 * builds the list sections from the current filter and data, and as a side effect it changes the
 * search field's input filters, so it must run on the thread that owns that EditText. A number
 * typed with or without the localized train label replaces all station sections with one trains
 * section. Otherwise exact matches, then fuzzy matches, and finally favourites, nearby and popular
 * stations are shown.
 */
package se.sj.android.stationpicker;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import se.sj.android.R;
import se.sj.android.api.TravelData;
import se.sj.android.api.objects.Station;
import se.sj.android.preferences.Preferences;
import se.sj.android.ui.SectionedAdapterState;
import se.sj.android.util.DiffUtilItem;

public class TrafficStationPickerConfiguration extends PickerConfiguration {

    /**
     * Id shared by the matched trains section and by the favourites section that mixes stations
     * with trains.
     */
    private static final int SECTION_ID_TRAINS = 1;
    /**
     * Longest train number the search field accepts, counted after any train label prefix.
     */
    public static final int MAX_TRAIN_NUMBERS = 6;

    private final EditText mSearchField;
    private final List<String> mSearchableTrainNumbers;

    /**
     * Parcelable options for the picker: whether to search for trains, whether a chosen train is
     * returned as a filter, and an optional list restricting which train numbers can match.
     */
    public static class Parameter implements PickerParameter {
        boolean shouldSearchForTrains;
        boolean shouldReturnTrainAsFilter;
        List<String> searchableTrainNumbers;

        public Parameter(boolean shouldSearchForTrains, boolean shouldReturnTrainAsFilter,
                         List<String> searchableTrainNumbers) {
            this.shouldSearchForTrains = shouldSearchForTrains;
            this.shouldReturnTrainAsFilter = shouldReturnTrainAsFilter;
            this.searchableTrainNumbers = searchableTrainNumbers;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans are written as single bytes; the Parcel constructor must read the fields
            // back in this same order.
            dest.writeByte(this.shouldSearchForTrains ? (byte) 1 : (byte) 0);
            dest.writeByte(this.shouldReturnTrainAsFilter ? (byte) 1 : (byte) 0);
            dest.writeStringList(this.searchableTrainNumbers);
        }

        protected Parameter(Parcel in) {
            this.shouldSearchForTrains = in.readByte() != 0;
            this.shouldReturnTrainAsFilter = in.readByte() != 0;
            // A null list written by writeStringList is read back as null, which
            // createTrainsSection handles the same way as an empty list.
            this.searchableTrainNumbers = in.createStringArrayList();
        }

        public static final Creator<Parameter> CREATOR = new Creator<Parameter>() {
            @Override
            public Parameter createFromParcel(Parcel source) {
                return new Parameter(source);
            }

            @Override
            public Parameter[] newArray(int size) {
                return new Parameter[size];
            }
        };
    }

    public final boolean shouldReturnTrainAsFilter;
    private final boolean mShouldSearchForTrains;

    public TrafficStationPickerConfiguration(Context context,
                                             Preferences preferences,
                                             EditText searchField,
                                             Parameter parameter) {
        super(context, preferences);
        this.mSearchField = searchField;
        this.mShouldSearchForTrains = parameter.shouldSearchForTrains;
        this.mSearchableTrainNumbers = parameter.searchableTrainNumbers;
        this.shouldReturnTrainAsFilter = parameter.shouldReturnTrainAsFilter;
    }

    @Override
    public Function1<Station, Boolean> getStationPredicate() {
        // Only stations with traffic info pass; isStationApplicable applies the same test.
        return Station::hasTrafficInfo;
    }

    @Override
    @NonNull
    public List<SectionedAdapterState.Section<DiffUtilItem>>
    getAdapterSections(@NonNull AdapterData adapterData,
                       @Nullable TravelData travelData,
                       boolean hasLocationPermission) {
        // Capacity three fits the favourites, nearby and popular sections, the most this method
        // adds.
        List<SectionedAdapterState.Section<DiffUtilItem>> sections = new ArrayList<>(3);

        Integer trainNumber = parseFilterAsTrainNumber(mContext, adapterData.getFilter());
        if (mShouldSearchForTrains) {
            if (trainNumber != null) {
                // We're searching for trains, and the filter was determined to be a train number.
                // Limit the input to MAX_TRAIN_NUMBERS characters after any train label.
                mSearchField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                        MAX_TRAIN_NUMBERS + trainLabelPrefixLength(mContext, adapterData.getFilter()))});
                // Returning early means no station sections appear while a number is typed, even
                // if stations also match the text.
                sections.add(createTrainsSection(trainNumber));
                return sections;
            } else {
                // We're searching for trains but the filter isn't a number yet.
                // Remove any input filters applied at the point when the filter was a number.
                mSearchField.setFilters(new InputFilter[]{});
            }
        }

        // Exact matches win over fuzzy ones; an empty exact list falls through to the fuzzy
        // branch.
        if (adapterData.getMatchedLocations() != null && !adapterData.getMatchedLocations().isEmpty()) {
            sections.add(createSearchResultSection(adapterData.getMatchedLocations()));
        } else if (adapterData.getFuzzyMatchedLocations() != null && !adapterData.getFilter().isEmpty()) {
            sections.add(createFuzzySearchResultSection(adapterData.getFuzzyMatchedLocations(), adapterData.getFilter()));
        } else {
            // Default view when nothing matches: favourites, then nearby, then popular, with
            // favourite stations removed from the last two so that none appears twice.
            List<Station> favouriteStations = getFavouriteStations(travelData);
            if (mShouldSearchForTrains) {
                // The set is copied into a list in its iteration order, and that order decides the
                // order of the train rows.
                Set<String> set = mPreferences.getFavouriteTrains();
                sections.add(createFavouritesSection(favouriteStations, new ArrayList<>(set),
                    adapterData.getUserLocation()));
            } else {
                sections.add(createFavouritesSection(favouriteStations, adapterData.getUserLocation()));
            }
            List<Station> near = PickerConfiguration.Companion.removeStations(adapterData.getNear(), favouriteStations);
            sections.add(createNearbySection(near, adapterData.getUserLocation(), hasLocationPermission));
            List<Station> other = PickerConfiguration.Companion.removeStations(adapterData.getOther(), favouriteStations);
            sections.add(createPopularSection(other, adapterData.getUserLocation()));
        }

        return sections;
    }

    @Override
    protected FavouritesEmptyStateItem createFavouritesEmptyStateItem() {
        return new FavouritesEmptyStateItem(R.string.traffic_favouritesEmptyState_text);
    }

    /**
     * Variant that also lists favourite trains; it shows the empty-state row only when there are
     * neither favourite stations nor favourite trains.
     */
    private SectionedAdapterState.Section<DiffUtilItem> createFavouritesSection(List<Station> stations,
                                                                                List<String> trainNumbers,
                                                                                Location userLocation) {
        if (stations.isEmpty() && trainNumbers.isEmpty()) {
            return new SectionedAdapterState.Section<>(
                    mContext.getString(R.string.general_favouritesHeader_label),
                    Collections.singletonList(createFavouritesEmptyStateItem()),
                    SECTION_ID_TRAINS);
        }

        // Sorts the caller's list in place by name, so the list passed in must be mutable; sorted
        // stations come first and trains follow them.
        Collections.sort(stations, (s1, s2) -> s1.name().compareTo(s2.name()));
        List<DiffUtilItem> items = new ArrayList<>(wrapStations(stations, userLocation));
        items.addAll(wrapTrains(trainNumbers));
        return new SectionedAdapterState.Section<>(
                mContext.getString(R.string.general_favouritesHeader_label),
                items,
                SECTION_ID_TRAINS);
    }

    /**
     * Returns how many leading characters the label and the spaces after it take up, or 0 when the
     * filter does not start with the label. For example, with a five-letter label, the filter
     * label plus two spaces plus 42 has length 9; the rest trims to 42, of length 2, so the prefix
     * is 7 and the field allows 13 characters.
     */
    private static int trainLabelPrefixLength(Context context, String filter) {
        String lower = filter.toLowerCase();
        String trainLabel = context.getString(R.string.general_train_label).toLowerCase();
        if (!lower.startsWith(trainLabel)) {
            return 0;
        }
        return lower.length() - lower.substring(trainLabel.length()).trim().length();
    }

    /**
     * Returns the integer after an optional train label, or null for an empty filter or for text
     * that is not an int. For example, " 42 " gives 42, "4a" gives null, and "99999999999"
     * overflows int and gives null; a leading sign is accepted, so "-3" gives -3. The label is
     * stripped only at the start, and case is ignored because both sides are lower-cased.
     */
    @Nullable
    private static Integer parseFilterAsTrainNumber(Context context, String filter) {
        if (TextUtils.isEmpty(filter)) {
            return null;
        }
        filter = filter.toLowerCase();
        String trainLabel = context.getString(R.string.general_train_label).toLowerCase();
        String trainNumberFilter = filter.startsWith(trainLabel)
                ? filter.substring(trainLabel.length())
                : filter;
        try {
            return Integer.parseInt(trainNumberFilter.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * With a searchable list, keeps each number that contains the typed digits as a substring; for
     * example, 42 matches "142" and "420", and no match gives the empty-state row. With no list or
     * an empty list, the typed number is the only row. Parsing drops leading zeros, so typing 042
     * searches for "42".
     */
    private SectionedAdapterState.Section<DiffUtilItem> createTrainsSection(Integer trainNumber) {
        List<String> items = new ArrayList<>();
        String filterString = trainNumber.toString();
        if (mSearchableTrainNumbers != null && mSearchableTrainNumbers.size() > 0) {
            for (String trainNo: mSearchableTrainNumbers) {
                if (trainNo.contains(filterString)) {
                    items.add(trainNo);
                }
            }
            if (items.isEmpty()) {
                return new SectionedAdapterState.Section<>(mContext.getString(
                        R.string.traffic_matchedTrainsHeader_label),
                        Collections.singletonList(new MatchedTrainsEmptyStateItem()),
                        SECTION_ID_TRAINS);
            }
        } else {
            items = Collections.singletonList(filterString);
        }
        return new SectionedAdapterState.Section<>(
                mContext.getString(R.string.traffic_matchedTrainsHeader_label), wrapTrains(items),
                SECTION_ID_TRAINS);
    }

    /**
     * Each train row carries the return-as-filter flag and its favourite state, read from
     * preferences when the row is built.
     */
    private List<DiffUtilItem> wrapTrains(List<String> trainNumbers) {
        List<DiffUtilItem> result = new ArrayList<>();
        for (String trainNumber : trainNumbers) {
            result.add(new TrainItem(trainNumber, shouldReturnTrainAsFilter, mPreferences.isFavouriteTrain(trainNumber)));
        }
        return result;
    }

    @Override
    public boolean isStationApplicable(Station station) {
        return station.hasTrafficInfo();
    }
}
