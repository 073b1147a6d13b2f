/*
 * Holds the options page of a journey purchase: the placement choice for one service-group segment
 * and each traveller's extra options, flattened into one mixed adapter list. setAdapterData fills
 * the configuration from the journey details, and rebuildItems turns that configuration into items
 * while recording where each section starts. Each setter changes one field, then brackets a
 * rebuildItems call with remove and insert notifications worked out from the old and new indices.
 * The placement and option configuration is written to a Parcel, while the item list and indices
 * are derived again by rebuildItems when the state is attached.
 */
package se.sj.android.purchase.journey.options;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.collect.ImmutableMap;
import com.melsanor.apputils.common.collect.ImmutableSet;
import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.common.util.Strings;
import com.melsanor.apputils.ui.recyclerview.ArrayAdapterState;
import com.google.auto.value.AutoValue;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.collections.MapsKt;

import se.sj.android.SJApplication;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.TransportBlockedSeats;
import se.sj.android.api.objects.ConsumerOptions;
import se.sj.android.api.objects.Placement;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.PricedVariant;
import se.sj.android.api.objects.SJAPIComponent;
import se.sj.android.api.objects.ServiceGroupElementKey;
import se.sj.android.api.objects.Transport;
import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.SegmentDetails;
import se.sj.android.purchase.SpaceItem;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.TravellerItem;
import se.sj.android.purchase.journey.seatmap.SeatmapState;
import se.sj.android.purchase.journey.seatmap.SeatmapUtils;
import se.sj.android.purchase.journey.seatmap.UnknownCarriageException;
import se.sj.android.seatmap.SeatmapTrain;
import se.sj.android.util.AccessibilityUtils;
import se.sj.android.util.Flavor;
import se.sj.android.util.RxUtils;

import timber.log.Timber;

/**
 * Rows in items are marker objects (PlacementHeader, ITEM_SEATMAP, OptionItem, TravellerItem,
 * SpaceItem and so on), so an adapter tells rows apart by type. Fields marked transient are not
 * written by writeToParcel; the index fields stay zero after unparcelling until onAttached runs
 * rebuildItems.
 */
public class OptionsState extends ArrayAdapterState<Object> implements Parcelable {

    // Singleton items
    static final Object ITEM_SEATMAP = "seatmap";
    /**
     * Passed as the payload of notifyItemChanged for the seatmap row by reloadSeatmap, so that row
     * can be rebound in place.
     */
    static final Object PAYLOAD_REBIND_SEATMAP = "rebind_seatmap";

    /**
     * Position of the AddPlacementButton row, or -1 when there is none; set only when placement is
     * offered but no traditional parameter exists.
     */
    private transient int mAddPlacementButtonIndex;
    private transient int mOptionsHeaderIndex;
    private transient int mPlacementHeaderIndex;
    /**
     * Number of rows from mPlacementSelectionStart onward: 1 for the seatmap, 3 for spinner plus
     * characteristics and orientation, 2 or 3 for spinner plus seat and an optional neighbour row,
     * and 0 when only the add button is shown.
     */
    private transient int mPlacementSelectionCount;
    /**
     * Index just after the placement header, -1 when no placement is offered; it stays set even
     * when the add button ends placement rows early.
     */
    private transient int mPlacementSelectionStart;
    /**
     * Flat list returned by getData; cleared and refilled by every rebuildItems call.
     */
    public final transient ArrayList<Object> items = new ArrayList<>();
    @Inject Preferences preferences;
    @Inject SJAnalytics sjAnalytics;
    /**
     * Set only between onAttached and onDetached; setPlacement and setOptions read it for TalkBack
     * detection and traveller labels.
     */
    @Nullable private Context context;
    public boolean showOnlySeatmap = false;
    public boolean isSeatCharacteristicSelected = false;
    transient Price totalOptionsPrice;
    // 1 = specific seat, 2 = seat characteristics and orientation
    int placementType = TraditionalPlacementParameter.PLACEMENT_TYPE_CHARACTERISTICS;
    private List<TravellerOptions> travellerOptions = new ArrayList<>();
    public SeatmapState seatmap = SeatmapState.builder().build();

    /**
     * Replaced only by setSelectedSeats when it tracks a change; onDetached logs it while the
     * seatmap is enabled.
     */
    private transient String analyticsAction = "seatmap: no change";
    private transient String analyticsLabel;
    /**
     * Names of food variants picked through setPickOptionVariant, logged as one list when the page
     * detaches; picking again appends rather than replaces.
     */
    private transient List<String> selectedFoodOption = new ArrayList<>();
    /**
     * Set to false whenever a characteristic or orientation is chosen through this class;
     * onDetached reads it to pick the analytics action when the seatmap is off.
     */
    transient boolean traditionalSpecificSeat = false;

    // Saved configuration
    private boolean placementRequired;
    public boolean seatmapAvailable;
    public boolean seatmapEnabled;
    Price placementPrice;
    /**
     * Null means no traditional placement is booked, and addPlacementItems then shows the add
     * button instead of a spinner.
     */
    TraditionalPlacementParameter traditionalPlacementParameter; // Placement to book (can be null)
    public Placement placement;
    public SeatmapTrain seatmapTrain;
    public TransportBlockedSeats blockedSeats;

    public static class PlacementHeader {}

    public static class AddPlacementButton {}

    public static class PlacementSpinner {}

    public static class PlacementSeat {}

    public static class PlacementSeatNeighbour {}

    public static class PlacementCharacteristics {}

    public static class PlacementOrientation {}

    public static class OptionsHeader {}

    @AutoValue
    public abstract static class OptionItem implements Parcelable {
        public abstract int consumerIndex();

        public abstract ConsumerOptions.Option option();

        public abstract PricedVariant pickedVariant();

        /**
         * True for the item made from the last option in the consumer's full option list.
         */
        public abstract boolean isLast();

        public static OptionItem create(
                int consumerIndex,
                ConsumerOptions.Option option,
                PricedVariant variant,
                boolean isLast) {
            return new AutoValue_OptionsState_OptionItem(consumerIndex, option, variant, isLast);
        }

        public OptionItem copyWithVariant(PricedVariant variant) {
            return create(consumerIndex(), option(), variant, isLast());
        }

        /**
         * Default-selected items are left out of getPickedOptions, so only changes from the
         * default are sent on.
         */
        public boolean isDefaultSelected() {
            return option().isDefaultVariant(pickedVariant());
        }

        public boolean isFoodOption() {
            return "FOOD".equals(option().getComponent().getCategory());
        }
    }

    /**
     * One traveller's section of option rows, keyed by API component so a picked variant can
     * replace the entry for that component.
     */
    public static class TravellerOptions implements Parcelable {
        public TravellerItem travellerItem;
        public Map<SJAPIComponent, OptionItem> options;
        public int consumerIndex;

        public TravellerOptions(
                TravellerItem travellerItem,
                int consumerIndex,
                Map<SJAPIComponent, OptionItem> options) {
            this.travellerItem = travellerItem;
            this.consumerIndex = consumerIndex;
            this.options = options;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here must match the Parcel constructor below, which reads the map back
         * as count then alternating key and value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(travellerItem, flags);
            dest.writeInt(consumerIndex);
            dest.writeInt(options.size());
            for (Map.Entry<SJAPIComponent, OptionItem> entry : options.entrySet()) {
                dest.writeParcelable(entry.getKey(), flags);
                dest.writeParcelable(entry.getValue(), flags);
            }
        }

        protected TravellerOptions(Parcel in) {
            this.travellerItem = in.readParcelable(TravellerItem.class.getClassLoader());
            this.consumerIndex = in.readInt();
            int options_size = in.readInt();
            // Restored entries go into a HashMap, so their iteration order, and with it the order
            // of the traveller's option rows, comes from the map rather than from the order
            // written.
            this.options = new HashMap<>(options_size);
            for (int i = 0; i < options_size; i++) {
                SJAPIComponent key = in.readParcelable(SJAPIComponent.class.getClassLoader());
                OptionItem value = in.readParcelable(OptionItem.class.getClassLoader());
                this.options.put(key, value);
            }
        }

        public static final Creator<TravellerOptions> CREATOR = new Creator<TravellerOptions>() {
            @Override
            public TravellerOptions createFromParcel(Parcel source) {
                return new TravellerOptions(source);
            }

            @Override
            public TravellerOptions[] newArray(int size) {
                return new TravellerOptions[size];
            }
        };
    }

    public OptionsState() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; other fields keep their initial
     * values, and items and indices are filled later by rebuildItems in onAttached.
     */
    protected OptionsState(Parcel in) {
        this.placementRequired = in.readByte() != 0;
        this.seatmapAvailable = in.readByte() != 0;
        this.seatmapEnabled = in.readByte() != 0;
        this.placementPrice = in.readParcelable(Price.class.getClassLoader());
        this.traditionalPlacementParameter = in.readParcelable(TraditionalPlacementParameter.class
                .getClassLoader());
        this.placement = in.readParcelable(Placement.class.getClassLoader());
        this.seatmapTrain = in.readParcelable(SeatmapTrain.class.getClassLoader());
        this.blockedSeats = in.readParcelable(TransportBlockedSeats.class.getClassLoader());
        this.placementType = in.readInt();

        this.travellerOptions = new ArrayList<>();
        in.readList(this.travellerOptions, TravellerOptions.class.getClassLoader());
        this.seatmap = in.readParcelable(SeatmapState.class.getClassLoader());
    }

    @Override
    protected void onAttached(@NonNull Context context) {
        super.onAttached(context);

        this.context = context;

        DaggerOptionsStateComponent.builder()
                .sjComponent(SJApplication.getSjComponent(this.context))
                .build()
                .inject(this);

        rebuildItems();
    }

    @Override
    protected void onDetached() {
        super.onDetached();
        if (seatmapEnabled) {
            sjAnalytics.logLegacyEvent("buy trip: added extras", analyticsAction, analyticsLabel);
        } else if (traditionalSpecificSeat) {
            String action = "no seatmap: specific seat";
            String label = "";
            if (traditionalPlacementParameter != null) {
                // Specific-seat mode labels the event "carriage : seat", and the neighbour
                // placement changes the action and adds a "close" prefix.
                label = traditionalPlacementParameter.carriage() + " : "
                        + traditionalPlacementParameter.seat();
                if (Objects.equals(traditionalPlacementParameter.placement(), "SEAT_NEIGHBOUR")) {
                    action = "no seatmap: specific seat nearby";
                    label = "close " + label;
                }
            }
            sjAnalytics.logLegacyEvent("buy trip: added extras", action, label);
        } else {
            String action = "no seatmap: specific seat type";
            String label = "";
            if (traditionalPlacementParameter != null) {
                label = traditionalPlacementParameter.characteristicId() + " : "
                        + traditionalPlacementParameter.orientationId();
            }
            sjAnalytics.logLegacyEvent("buy trip: added extras", action, label);
        }
        if (!selectedFoodOption.isEmpty()) {
            sjAnalytics.logLegacyEvent("buy trip: added extras", "order meal",
                    selectedFoodOption.toString());
        }
        context = null;
    }

    @Override
    public ArrayList<Object> getData() {
        return this.items;
    }

    /**
     * Indices are reset first because each add method sets only the ones for rows it actually
     * adds; placement rows always come before option rows, so option indices depend on how many
     * placement rows exist.
     */
    public void rebuildItems() {
        items.clear();

        // Reset all indices
        mPlacementSelectionStart = -1;
        mPlacementHeaderIndex = -1;
        mPlacementSelectionCount = 0;
        mAddPlacementButtonIndex = -1;
        mOptionsHeaderIndex = -1;

        addPlacementItems();
        addOptionItems();
        updateTotalOptionsPrice();
    }

    /**
     * With no placement price the segment has nothing to place, and no placement rows or indices
     * are produced. For the characteristics type the list becomes header at 0, start 1, then
     * spinner, characteristics and orientation, giving a count of 3.
     */
    private void addPlacementItems() {
        if (placementPrice == null) {
            return;
        }

        mPlacementHeaderIndex = items.size();
        items.add(new PlacementHeader());
        mPlacementSelectionStart = items.size();
        if (seatmapEnabled || showOnlySeatmap) {
            items.add(ITEM_SEATMAP);
        } else if (traditionalPlacementParameter == null) {
            mAddPlacementButtonIndex = items.size();
            items.add(new AddPlacementButton());
            return;
        } else {
            items.add(new PlacementSpinner());
            switch (placementType) {
            case TraditionalPlacementParameter.PLACEMENT_TYPE_SEAT:
                items.add(new PlacementSeat());
                // The neighbour row appears only when the placement lists SEAT_NEIGHBOUR, so seat
                // mode yields 2 or 3 selection rows.
                if (placement.getPlacements().contains("SEAT_NEIGHBOUR")) {
                    items.add(new PlacementSeatNeighbour());
                }
                break;
            case TraditionalPlacementParameter.PLACEMENT_TYPE_CHARACTERISTICS:
                items.add(new PlacementCharacteristics());
                items.add(new PlacementOrientation());
                break;
            default:
                throw new IllegalArgumentException("Uknown placement type " + placementType);
            }
        }
        mPlacementSelectionCount = items.size() - mPlacementSelectionStart;

    }

    /**
     * Each traveller with options contributes its TravellerItem, then its option rows in map
     * order, then a SpaceItem, all after a single OptionsHeader.
     */
    private void addOptionItems() {
        if (travellerOptions.isEmpty()) {
            return;
        }

        mOptionsHeaderIndex = items.size();
        items.add(new OptionsHeader());
        for (TravellerOptions travellerOptions : this.travellerOptions) {
            items.add(travellerOptions.travellerItem);
            items.addAll(travellerOptions.options.values());
            items.add(new SpaceItem());
        }
    }

    public void updateTotalOptionsPrice() {
        totalOptionsPrice = calculateTotalOptionsPrice();
    }

    /**
     * The first picked variant's price seeds the builder through edit(), and each later one is
     * added to it. With no option rows at all the result is null, not a zero price.
     */
    public Price calculateTotalOptionsPrice() {
        Price.Builder priceBuilder = null;
        for (TravellerOptions travellerOptions : this.travellerOptions) {
            for (OptionItem optionItem : travellerOptions.options.values()) {
                if (priceBuilder == null) {
                    priceBuilder = optionItem.pickedVariant().getPrice().edit();
                } else {
                    priceBuilder.add(optionItem.pickedVariant().getPrice());
                }
            }
        }
        return priceBuilder != null ? priceBuilder.build() : null;
    }

    /**
     * Removal is announced with the old adapter count before reset, and insertion with the new
     * count after rebuildItems, so the adapter sees a full replacement.
     */
    public void setAdapterData(
            JourneyDetails journeyDetails,
            ServiceGroupElementKey serviceGroupKey,
            List<Traveller> travellers) {
        notifyItemRangeRemoved(0, getAdapterCount());
        reset();
        setPlacement(journeyDetails, serviceGroupKey);
        setOptions(journeyDetails, serviceGroupKey, travellers);
        rebuildItems();
        notifyItemRangeInserted(0, getAdapterCount());
    }

    /**
     * Reads the segment's transport, placement and seatmap data into this state. A missing segment
     * for the key causes a NullPointerException at the first dereference.
     */
    private void setPlacement(JourneyDetails journeyDetails, ServiceGroupElementKey serviceGroupKey) {
        SegmentDetails segmentDetails = journeyDetails.segmentDetails.get(serviceGroupKey);
        try {
            Transport transport = segmentDetails.transport();
            if (transport != null) {
                blockedSeats = segmentDetails.transportBlockedSeats();
                seatmapTrain = SeatmapUtils.trainFromTransport(transport);
            }
        } catch (UnknownCarriageException e) {
            Timber.e(e, "Unknown carriage");
            ErrorUtils.logException(e);
        }
        placementRequired = journeyDetails.isPlacementRequired(serviceGroupKey);
        placementPrice = journeyDetails.getPlacementPrice(serviceGroupKey);
        if (placementPrice == null) {
            return; // No placement parts to edit
        }
        placement = journeyDetails.getPlacement(serviceGroupKey);

        @Nullable
        String characteristicId = Flavor.isMvk() ? null : preferences.getLastSelectedSeatCharacteristic();
        if (characteristicId == null) {
            characteristicId = placement.getDefaultCharacteristicId();
        } else {
            isSeatCharacteristicSelected = true;
        }

        // A traditional parameter is prefilled only when placement is free, required, or already
        // picked. Otherwise it stays null and the add button is shown.
        if (placementPrice.isFree() || placementRequired || journeyDetails.hasPickedAnyPlacement()) {
            traditionalPlacementParameter = createTraditionalPlacementParameter(placement,
                    segmentDetails.traditionalPlacement(), characteristicId);
            placementType = traditionalPlacementParameter.inferPlacementType();
        }
        SeatmapState seatmapState = segmentDetails.seatmapState();
        // A seatmap state stored on the segment wins over the preferred characteristic; with
        // neither, the current seatmap state is kept.
        if (seatmapState != null) {
            seatmap = seatmapState;
        } else if (characteristicId != null) {
            seatmap = seatmap.withCharacteristicId(placement.validateCharacteristic(characteristicId));
        }

        // Seatmap mode starts on only when a train exists, no traditional placement was picked
        // before, and either a seatmap state is saved on the segment or preferences select it for
        // the current TalkBack state.
        boolean notTalkBack = !AccessibilityUtils.isTalkBackEnabled(context);
        seatmapAvailable = seatmapTrain != null;
        seatmapEnabled = seatmapAvailable
                && segmentDetails.traditionalPlacement() == null
                && (seatmapState != null || preferences.isSeatmapSelected(notTalkBack));
    }

    /**
     * Marks the seatmap as unusable and refreshes the header; setSeatmapEnabled(false) then swaps
     * the rows because availability now forces the value to false.
     */
    public void disableSeatmap() {
        if (!seatmapAvailable) {
            return;
        }
        seatmapAvailable = false;
        notifyItemRangeChanged(mPlacementHeaderIndex, 1);
        setSeatmapEnabled(false);
    }

    /**
     * Starts from the placement's validated characteristic and prefers SEAT over SEAT_NEIGHBOUR.
     * Any non-null value from previous then overrides the default, and seat and carriage are
     * copied from previous even when null. A previous parameter from another service group throws.
     */
    public static TraditionalPlacementParameter createTraditionalPlacementParameter(
            Placement placement,
            @Nullable TraditionalPlacementParameter previous,
            @Nullable String characteristicId) {
        TraditionalPlacementParameter.Builder builder = TraditionalPlacementParameter
                .builder(placement)
                .characteristicId(placement.validateCharacteristic(characteristicId));
        if (placement.getPlacements().contains("SEAT")) {
            builder.placement("SEAT");
        } else if (placement.getPlacements().contains("SEAT_NEIGHBOUR")) {
            builder.placement("SEAT_NEIGHBOUR");
        }
        if (previous != null) {
            if (!previous.serviceGroupKey().equals(placement.getServiceGroupKey())) {
                throw new IllegalArgumentException(String.format("%s != %s",
                        placement.getServiceGroupKey(), previous.serviceGroupKey()));
            }
            if (previous.characteristicId() != null) {
                builder.characteristicId(previous.characteristicId());
            }
            if (previous.orientationId() != null) {
                builder.orientationId(previous.orientationId());
            }
            if (previous.compartmentPropertyId() != null) {
                builder.compartmentPropertyId(previous.compartmentPropertyId());
            }
            if (previous.placement() != null) {
                builder.placement(previous.placement());
            }
            builder.seat(previous.seat())
                    .carriage(previous.carriage());
        }
        return builder.build();
    }

    /**
     * Builds one TravellerOptions per consumer that has at least one option, in the iteration
     * order of availableOptions.
     */
    private void setOptions(
            JourneyDetails journeyDetails,
            ServiceGroupElementKey serviceGroupKey,
            List<Traveller> travellers) {
        SegmentDetails segmentDetails = journeyDetails.segmentDetails.get(serviceGroupKey);
        for (Map.Entry<Integer, ImmutableList<ConsumerOptions.Option>> entry :
                segmentDetails.availableOptions().entrySet()) {
            int consumerIndex = entry.getKey();
            ImmutableList<ConsumerOptions.Option> consumersOptionsList = entry.getValue();
            // The consumer index doubles as an index into travellers, so an index beyond the list
            // throws.
            Traveller traveller = travellers.get(consumerIndex);
            Map<SJAPIComponent, OptionItem> options = new ArrayMap<>(consumersOptionsList.size());
            for (int i = 0; i < consumersOptionsList.size(); i++) {
                ConsumerOptions.Option option = consumersOptionsList.get(i);
                PricedVariant selectedVariant = getOptionVariant(
                        journeyDetails, serviceGroupKey, consumerIndex, option);

                // CHILD_IN_LAP options get no row; a consumer whose only options are of that
                // category gets no section at all.
                if (!option.getComponent().getCategory().equals("CHILD_IN_LAP")) {
                    options.put(option.getComponent(), OptionItem.create(
                            consumerIndex,
                            option,
                            selectedVariant,
                            i + 1 == consumersOptionsList.size()));
                }
            }
            if (!options.isEmpty()) {
                TravellerItem travellerItem;
                // A lone traveller without a name gets a label without its index; any other case
                // gets the numbered form.
                if (travellers.size() == 1 && !travellers.get(0).hasName()) {
                    travellerItem = TravellerItem.create(context, traveller);
                } else {
                    travellerItem = TravellerItem.create(context, traveller, consumerIndex);
                }
                travellerOptions.add(new TravellerOptions(travellerItem, consumerIndex, options));
            }
        }
    }

    /**
     * Uses the variant already picked in the journey for this consumer and component, and falls
     * back to the option's default variant id when none was picked.
     */
    private PricedVariant getOptionVariant(
            JourneyDetails journeyDetails,
            ServiceGroupElementKey serviceGroupKey,
            int consumerIndex,
            ConsumerOptions.Option option) {
        String pickedOptionId = journeyDetails.getPickedVariant(
                serviceGroupKey, consumerIndex, option.getComponent().getId());
        if (pickedOptionId == null) {
            pickedOptionId = option.getDefaultOptionId();
        }
        return option.getVariant(pickedOptionId);
    }

    /**
     * The spinner row at mPlacementSelectionStart stays; only the rows after it are swapped.
     * Removal uses the old count and insertion the new one, so moving from characteristics (count
     * 3) to seat without neighbour (count 2) removes 2 rows and inserts 1 at start plus one.
     */
    public boolean setPlacementType(int placementType) {
        if (this.placementType == placementType) {
            return false;
        }

        this.placementType = placementType;
        notifyItemRangeRemoved(mPlacementSelectionStart + 1, mPlacementSelectionCount - 1);
        rebuildItems();
        notifyItemRangeInserted(mPlacementSelectionStart + 1, mPlacementSelectionCount - 1);

        return true;
    }

    /**
     * Equality is by reference, so a rebuilt but equal parameter still triggers a refresh. Going
     * from null to a characteristics parameter removes the button at index 1, then inserts 3 rows
     * at index 1.
     */
    public boolean setTraditionalPlacementParameter(
            TraditionalPlacementParameter traditionalPlacementParameter) {
        if (this.traditionalPlacementParameter == traditionalPlacementParameter) {
            return false;
        }
        if (mAddPlacementButtonIndex >= 0) {
            notifyItemRangeRemoved(mAddPlacementButtonIndex, 1);
        }
        if (mPlacementSelectionCount > 0) {
            notifyItemRangeRemoved(mPlacementSelectionStart, mPlacementSelectionCount);
        }
        this.traditionalPlacementParameter = traditionalPlacementParameter;
        rebuildItems();
        notifyItemRangeChanged(mPlacementHeaderIndex, 1);
        if (mAddPlacementButtonIndex >= 0) {
            notifyItemRangeInserted(mAddPlacementButtonIndex, 1);
        }
        if (mPlacementSelectionCount > 0) {
            notifyItemRangeInserted(mPlacementSelectionStart, mPlacementSelectionCount);
        }
        return true;
    }

    public void setCharacteristicsId(@Nullable String characteristicId) {
        // Dereferences traditionalPlacementParameter, so it must be set before this is called; the
        // seatmap's characteristic is updated even when the traditional value did not change.
        if (!TextUtils.equals(characteristicId, traditionalPlacementParameter.characteristicId())) {
            traditionalSpecificSeat = false;
            traditionalPlacementParameter = traditionalPlacementParameter
                    .withCharacteristicId(characteristicId);
            notifyItemsOfTypeChanged(PlacementCharacteristics.class);
        }
        seatmap = seatmap.withCharacteristicId(characteristicId);
    }

    /**
     * Reads from the seatmap state while seatmap mode is on, otherwise from the traditional
     * parameter, and returns null when neither applies.
     */
    @Nullable
    public String getCharacteristicsId() {
        if (seatmapEnabled) {
            return seatmap.characteristicId();
        }
        if (traditionalPlacementParameter != null) {
            return traditionalPlacementParameter.characteristicId();
        }
        return null;
    }

    /**
     * Like setCharacteristicsId this needs a non-null traditional parameter. It returns false when
     * the id is unchanged, so callers can skip follow-up work.
     */
    public boolean setOrientationId(@Nullable String orientationId) {
        if (TextUtils.equals(orientationId, traditionalPlacementParameter.orientationId())) {
            return false;
        }
        traditionalPlacementParameter = traditionalPlacementParameter.withOrientationId(orientationId);
        traditionalSpecificSeat = false;
        notifyItemsOfTypeChanged(PlacementOrientation.class);
        return true;
    }

    /**
     * Scans every adapter row for items matching both component and consumer, replaces each with
     * one holding the new variant, and keeps travellerOptions in step so rebuildItems and the
     * price total see the change. It returns true even when nothing matched.
     */
    public boolean setPickOptionVariant(
            String componentId,
            int consumerIndex,
            String optionVariantId) {


        ListIterator<Object> iterator = items.listIterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();

            if (!(item instanceof OptionItem)) {
                continue;
            }

            OptionItem optionItem = (OptionItem) item;

            if (!TextUtils.equals(optionItem.option().getComponent().getId(), componentId)
                    || optionItem.consumerIndex() != consumerIndex) {
                continue;
            }

            optionItem = optionItem.copyWithVariant(optionItem.option().getVariant
                    (optionVariantId));

            // Travellers without options are skipped, so look up by consumer index
            for (TravellerOptions travellerOption : travellerOptions) {
                if (travellerOption.consumerIndex == consumerIndex) {
                    travellerOption.options.put(optionItem.option().getComponent(), optionItem);
                }
            }

            iterator.set(optionItem);
            // previousIndex() is the position of the element just returned by next(), which is the
            // row that was replaced.
            notifyItemRangeChanged(iterator.previousIndex(), 1);
            if (optionItem.isFoodOption()) {
                selectedFoodOption.add(optionItem.pickedVariant().getName());
            }
        }

        updateTotalOptionsPrice();
        notifyItemRangeChanged(mOptionsHeaderIndex, 1);

        return true;
    }

    /**
     * Maps consumer index to a map of component id to option id, holding only non-default picks;
     * travellers with no such pick are left out entirely.
     */
    public ImmutableMap<Integer, ImmutableMap<String, String>> getPickedOptions() {
        ImmutableMap.Builder<Integer, ImmutableMap<String, String>> pickedOptionsBuilder = ImmutableMap
                .builder(travellerOptions.size());
        for (TravellerOptions travellerOptions : travellerOptions) {
            ImmutableMap.Builder<String, String> pickedOptionsObjBuilder =
                    ImmutableMap.builder(travellerOptions.options.size());
            for (OptionItem optionItem : travellerOptions.options.values()) {
                if (!optionItem.isDefaultSelected()) {
                    pickedOptionsObjBuilder.put(optionItem.option().getComponent().getId(),
                            optionItem.pickedVariant().getOptionId());
                }
            }
            ImmutableMap<String, String> pickedOptionsObj = pickedOptionsObjBuilder.build();
            if (!pickedOptionsObj.isEmpty()) {
                pickedOptionsBuilder.put(travellerOptions.consumerIndex, pickedOptionsObj);
            }
        }
        return pickedOptionsBuilder.build();
    }

    /**
     * Returns the parameter to send for booking, or null when there is none to send. A fresh
     * builder keeps only the service group key plus the fields of the current placement type, so
     * values from the other type are dropped.
     */
    @Nullable
    public TraditionalPlacementParameter createCleanedTraditionalPlacementParameter() {
        if (traditionalPlacementParameter == null) {
            return null;
        }

        boolean placementNeeded = placementPrice.isFree() || placementRequired;
        TraditionalPlacementParameter.Builder builder = TraditionalPlacementParameter.builder()
                .serviceGroupKey(traditionalPlacementParameter.serviceGroupKey());
        switch (placementType) {
        case TraditionalPlacementParameter.PLACEMENT_TYPE_SEAT:
            // In seat mode, when placement is free or required and neither seat nor carriage is
            // filled in, nothing is sent; otherwise empty strings become null.
            if (placementNeeded
                    && TextUtils.isEmpty(traditionalPlacementParameter.seat())
                    && TextUtils.isEmpty(traditionalPlacementParameter.carriage())) {
                return null;
            }
            return builder
                    .placement(traditionalPlacementParameter.placement())
                    .seat(Strings.nullIfEmpty(traditionalPlacementParameter.seat()))
                    .carriage(Strings.nullIfEmpty(traditionalPlacementParameter.carriage()))
                    .build();
        case TraditionalPlacementParameter.PLACEMENT_TYPE_CHARACTERISTICS:
            if (TextUtils.equals(traditionalPlacementParameter.characteristicId(), placement
                    .getDefaultCharacteristicId())
                    && TextUtils.equals(traditionalPlacementParameter.orientationId(), placement
                    .getDefaultCharacteristicId())
                    && placementNeeded) {
                return null;
            } else {
                return builder
                        .characteristicId(traditionalPlacementParameter.characteristicId())
                        .orientationId(traditionalPlacementParameter.orientationId())
                        .build();
            }
        // Reached only if placementType holds a value other than the two known constants, the same
        // rule addPlacementItems enforces.
        default:
            throw new IllegalArgumentException("Uknown placement type " + placementType);
        }
    }

    /**
     * Clears the placement and option configuration but keeps seatmap, showOnlySeatmap and
     * isSeatCharacteristicSelected. It sends no adapter notifications itself, so callers notify
     * around it as setAdapterData does.
     */
    public void reset() {
        this.seatmapTrain = null;
        this.blockedSeats = null;
        this.placement = null;
        this.placementPrice = null;
        this.placementRequired = false;
        this.placementType = TraditionalPlacementParameter.PLACEMENT_TYPE_CHARACTERISTICS;
        this.seatmapAvailable = false;
        this.seatmapEnabled = false;
        this.traditionalPlacementParameter = null;
        this.travellerOptions.clear();
        rebuildItems();
    }

    /**
     * The null check on the parameter comes first, so placementPrice is read only when a parameter
     * exists, and setPlacement sets one only after finding a non-null price.
     */
    public boolean canRemovePlacement() {
        return !placementRequired // Must not be a required placement
                && traditionalPlacementParameter != null // Some placement set (no point in removing none)
                && !placementPrice.isFree(); // Should not be able to remove a free placement
    }

    /**
     * Stores the chosen carriage and seats in the seatmap state and refreshes its row. The
     * analytics label is always rewritten from the seat under key 0, while the action changes only
     * when trackChange is true.
     */
    public void setSelectedSeats(
            String carriageId,
            Map<Integer, String> selectedSeats,
            boolean trackChange) {
        String previousCarriageId = seatmap.selectedCarriageId();
        seatmap = seatmap.toBuilder()
                .selectedCarriageId(carriageId)
                .selectedSeats(ImmutableMap.copyOf(selectedSeats))
                .build();
        reloadSeatmap();
        analyticsLabel = carriageId + " : " + selectedSeats.get(0);
        if (!trackChange) {
            return;
        }
        if (!Objects.equals(previousCarriageId, carriageId)) {
            analyticsAction = "seatmap: carriage_change";
        } else {
            analyticsAction = "seatmap: seat_change";
        }
    }

    /**
     * Posts the notification to the main thread so callers on other threads can trigger a seatmap
     * rebind.
     */
    public void reloadSeatmap() {
        ThreadUtils.runOnMainThread(() -> notifyItemChanged(ITEM_SEATMAP, PAYLOAD_REBIND_SEATMAP));
    }

    /**
     * Copies the current per-carriage map, replaces the entry for one carriage with the given
     * seats collected into an immutable set (duplicates collapse), and stores an immutable copy
     * back.
     */
    public void setAvailableSeats(String carriageId, List<TransportSeats.Seat> availableSeats) {
        Map<String, ImmutableSet<TransportSeats.Seat>> currentAvailableSeats = new ArrayMap<>();
        MapsKt.toMap(seatmap.availableSeats(), currentAvailableSeats);
        currentAvailableSeats.put(carriageId, Observable.fromIterable(availableSeats)
                .to(RxUtils.immutableSet(availableSeats.size()))
                .blockingGet());

        seatmap = seatmap.toBuilder()
                .availableSeats(ImmutableMap.copyOf(currentAvailableSeats))
                .build();

        reloadSeatmap();
    }

    /**
     * Unlike the other seatmap setters this does not refresh the seatmap row.
     */
    public void setTransportReservation(TransportReservation transportReservation) {
        seatmap = seatmap.withTransportReservation(transportReservation);
    }

    public void setSeatmapError(int error) {
        seatmap = seatmap.withError(error);
        reloadSeatmap();
    }

    /**
     * A request to enable is forced to false while the seatmap is unavailable. Only an actual
     * change swaps either the add button or the selection rows, chosen from the old indices for
     * removal and the new ones for insertion, and logs the switch.
     */
    public boolean setSeatmapEnabled(boolean seatmapEnabled) {
        seatmapEnabled = seatmapEnabled && seatmapAvailable;
        if (this.seatmapEnabled == seatmapEnabled) {
            return false;
        }
        this.seatmapEnabled = seatmapEnabled;
        if (mAddPlacementButtonIndex >= 0) {
            notifyItemRangeRemoved(mAddPlacementButtonIndex, 1);
        } else if (mPlacementSelectionStart >= 0) {
            notifyItemRangeRemoved(mPlacementSelectionStart, mPlacementSelectionCount);
        }
        rebuildItems();
        if (mAddPlacementButtonIndex >= 0) {
            notifyItemRangeInserted(mAddPlacementButtonIndex, 1);
        } else if (mPlacementSelectionStart >= 0) {
            notifyItemRangeInserted(mPlacementSelectionStart, mPlacementSelectionCount);
        }
        String status = seatmapEnabled ? "enabled" : "disabled";
        sjAnalytics.logLegacyEvent("buy trip: added extras", "seatmap: switch", "seatmap " +
                status);
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.placementRequired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.seatmapAvailable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.seatmapEnabled ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.placementPrice, flags);
        dest.writeParcelable(this.traditionalPlacementParameter, flags);
        dest.writeParcelable(this.placement, flags);
        dest.writeParcelable(this.seatmapTrain, flags);
        dest.writeParcelable(this.blockedSeats, flags);
        dest.writeInt(this.placementType);
        dest.writeList(this.travellerOptions);
        dest.writeParcelable(this.seatmap, flags);
    }

    public static final Creator<OptionsState> CREATOR = new Creator<OptionsState>() {
        @Override
        public OptionsState createFromParcel(Parcel source) {
            return new OptionsState(source);
        }

        @Override
        public OptionsState[] newArray(int size) {
            return new OptionsState[size];
        }
    };
}
