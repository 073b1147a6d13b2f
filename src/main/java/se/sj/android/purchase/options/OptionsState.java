/*
 * Builds and keeps the flat row list that a recycler view adapter shows for choosing a seat
 * placement and per-traveller add-on options on one journey segment. setAdapterData loads
 * placement and option data from JourneyDetails into the public fields, and rebuildItems turns
 * those fields into rows: an optional placement section followed by an options section.
 * rebuildItems also records where each section starts and how long it is in transient index
 * fields. The setters use those indices to send remove, insert and change notifications around a
 * rebuild, so notifications sent before a rebuild use the old layout and those sent after use the
 * new one. onAttach rebuilds the rows so they match the fields before the adapter reads them.
 */
package se.sj.android.purchase.options;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.ArrayAdapterState;
import com.melsanor.apputils.ui.recyclerview.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.objects.OptionsPlacements;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.PricedVariant;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.Transport;
import se.sj.android.api.objects.TransportReservation;
import se.sj.android.api.objects.TransportSeats;
import se.sj.android.api.parameters.TraditionalPlacementParameter;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.SpaceItem;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.seatmap.DisplayableCarriage;
import se.sj.android.purchase.seatmap.SeatmapState;
import se.sj.android.purchase.seatmap.UnknownCarriageException;
import se.sj.android.util.StringUtils;

import timber.log.Timber;

/**
 * Adapter state whose data is the items list; rows are objects of mixed types, told apart by their
 * class or by the ITEM_SEATMAP marker.
 */
public class OptionsState extends ArrayAdapterState<Object> {

    /**
     * Single shared marker instance for the seatmap row; reloadSeatmap finds that row by this same
     * object.
     */
    public static final Object ITEM_SEATMAP = "seatmap";

    /**
     * Derived rows, refilled from the fields below on every rebuildItems call.
     */
    public final transient ArrayList<Object> items = new ArrayList<>();

    public List<DisplayableCarriage> carriages;
    public boolean placementRequired;
    public Price placementPrice;
    public OptionsPlacements.Placement placement;
    /**
     * Only the values 2 and 1 are handled: 2 yields characteristic and orientation rows, 1 yields
     * a seat row and, when offered, a seat-neighbour row; any other value throws in
     * addPlacementItems and createCleanedTraditionalPlacementParameter.
     */
    @TraditionalPlacementParameter.PlacementType
    public int placementType = 2;

    public List<TravellerOptions> travellerOptions = new ArrayList<>();
    /**
     * Sum of the picked variant prices, or null when no traveller has any option item.
     */
    public transient Price totalOptionsPrice;

    public boolean seatmapAvailable;
    public boolean seatmapEnabled;
    public TraditionalPlacementParameter traditionalPlacementParameter;
    public SeatmapState seatmap = new SeatmapState();
    /**
     * Row positions recorded by rebuildItems, where -1 means that row is absent. The selection
     * start is the first row after the placement header, and the selection count is the number of
     * rows from there to the end of the placement section, or 0 when the add-placement button is
     * shown.
     */
    private transient int mPlacementHeaderIndex;
    private transient int mPlacementSelectionCount;
    private transient int mPlacementSelectionStart;
    private transient int mAddPlacementButtonIndex;
    private transient int mOptionsHeaderIndex;


    @Override
    public <State extends AdapterState> State copy() {
        // Copy is delegated to ApiUtils.copy and cast without a check to whatever state type the
        // caller expects.
        return (State) ApiUtils.copy(this);
    }

    @Override
    public void onAttach(RecyclerViewAdapter adapter) {
        super.onAttach(adapter);
        rebuildItems();
    }

    @Override
    public ArrayList<Object> getData() {
        return items;
    }

    public void rebuildItems() {
        // Indices are reset first so that sections skipped by the add methods report -1 or 0
        // rather than values from the previous layout.
        items.clear();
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
     * Lays out the placement section only when a placement price exists. Seatmap enabled: header
     * at 0, seatmap at 1, start 1, count 1. With a traditional parameter and type 2: header,
     * spinner, characteristics, orientation, giving start 1 and count 3. With no parameter, only
     * the button is added.
     */
    private void addPlacementItems() {
        if (placementPrice != null) {
            mPlacementHeaderIndex = items.size();
            items.add(new PlacementHeader());
            mPlacementSelectionStart = items.size();
            if (seatmapEnabled) {
                items.add(ITEM_SEATMAP);
            } else if (traditionalPlacementParameter == null) {
                mAddPlacementButtonIndex = items.size();
                items.add(new AddPlacementButton());
                // Returning here skips the count line, so the count stays 0 while the button index
                // is set; the notification code in the setters relies on this pairing.
                return;
            } else {
                items.add(new PlacementSpinner());
                switch (placementType) {
                    case 2:
                        items.add(new PlacementCharacteristics());
                        items.add(new PlacementOrientation());
                        break;
                    case 1:
                        items.add(new PlacementSeat());
                        // placement is set by setPlacement whenever placementPrice is, so it is
                        // available here.
                        if (placement.placements.contains("SEAT_NEIGHBOUR")) {
                            items.add(new PlacementSeatNeighbour());
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("Uknown placement type " + placementType);
                }
            }
            mPlacementSelectionCount = items.size() - mPlacementSelectionStart;
        }
    }

    /**
     * Each traveller adds its own row, then its option rows, then a spacer. Example: two
     * travellers with 2 and 1 options give the header plus 4 plus 3, which is 8 rows.
     */
    private void addOptionItems() {
        if (!travellerOptions.isEmpty()) {
            mOptionsHeaderIndex = items.size();
            items.add(new OptionsHeader());
            for (TravellerOptions options : travellerOptions) {
                items.add(options.traveller);
                items.addAll(options.options);
                items.add(new SpaceItem());
            }
        }
    }

    public void updateTotalOptionsPrice() {
        totalOptionsPrice = calculateTotalOptionsPrice();
    }

    /**
     * Starts from a new Price built from the first picked variant's price and adds every later one
     * into it; returns null when there are no option items at all.
     */
    public Price calculateTotalOptionsPrice() {
        Price totalPrice = null;
        for (TravellerOptions options : travellerOptions) {
            for (OptionsState.OptionItem option : options.options) {
                if (totalPrice == null) {
                    totalPrice = new Price(option.pickedVariant.price);
                } else {
                    totalPrice.add(option.pickedVariant.price);
                }
            }
        }
        return totalPrice;
    }

    public void setAdapterData(Context context, JourneyDetails journeyDetails, SegmentKey segmentKey, List<Traveller> travellers) {
        // The removal count is taken before reset empties the rows, so the adapter is told about
        // the old layout.
        notifyItemRangeRemoved(0, getAdapterCount());

        reset();
        setPlacement(context, journeyDetails, segmentKey);
        setOptions(journeyDetails, segmentKey, travellers);
        rebuildItems();

        notifyItemRangeInserted(0, getAdapterCount());
    }

    private void setPlacement(Context context, JourneyDetails journeyDetails, SegmentKey segmentKey) {
        // segmentDetails is dereferenced below without a null check, so the journey details must
        // hold an entry for this segment key.
        JourneyDetails.SegmentDetails segmentDetails = journeyDetails.segmentDetails.get(segmentKey);

        try {
            Transport transport = segmentDetails.transport;
            if (transport != null) {
                carriages = DisplayableCarriage.getDisplayableCarriages(transport);
            }
        } catch (UnknownCarriageException e) {
            Timber.e(e, "Unknown carriage");
            ErrorUtils.logException(e);
        }

        placementRequired = journeyDetails.isPlacementRequired(segmentKey);
        placementPrice = journeyDetails.getPlacementPrice(segmentKey);
        if (placementPrice != null) {
            placement = journeyDetails.getPlacement(segmentKey);

            Preferences preferences = Preferences.getInstance(context);
            String lastSelectedCharacteristicId = preferences.getLastSelectedSeatCharacteristic();

            // A traditional parameter is prepared when the placement is free, required, or was
            // chosen before; otherwise it stays null and the placement section shows the add
            // button unless the seatmap is on.
            if (placementPrice.isFree() || placementRequired || segmentDetails.traditionalPlacement != null) {
                traditionalPlacementParameter = createTraditionalPlacementParameter(placement, segmentDetails.traditionalPlacement, lastSelectedCharacteristicId);
                placementType = traditionalPlacementParameter.inferPlacementType();
            }

            // A saved seatmap state wins; without one the last remembered characteristic is
            // checked against this placement before use.
            if (segmentDetails.seatmapState == null) {
                seatmap.characteristicId = placement.validateCharacteristic(lastSelectedCharacteristicId);
            }
            else {
               seatmap.restore(segmentDetails.seatmapState);
            }

            AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // True when accessibility is off or touch exploration is off; the preference lookup
            // uses it to choose the seatmap default.
            boolean isTalkBackDisabled = !am.isEnabled() || !am.isTouchExplorationEnabled();

            // The seatmap can only be offered when the carriages were parsed from the transport.
            seatmapAvailable = carriages != null;
            // A previously chosen traditional placement keeps the seatmap off
            seatmapEnabled = seatmapAvailable &&
                    segmentDetails.traditionalPlacement == null &&
                    (segmentDetails.seatmapState != null ||
                     Preferences.getInstance(context).isSeatmapSelected(isTalkBackDisabled));
        }
    }

    /**
     * The header row is refreshed at its current index before setSeatmapEnabled(false) swaps the
     * seatmap row for the traditional rows.
     */
    public void disableSeatmap() {
        if (seatmapAvailable) {
            seatmapAvailable = false;
            notifyItemRangeChanged(mPlacementHeaderIndex, 1);
            setSeatmapEnabled(false);
        }
    }

    /**
     * Fills defaults from the placement (validated characteristic, then SEAT preferred over
     * SEAT_NEIGHBOUR) and then overlays copyOf. Characteristic, orientation, compartment property
     * and placement are only taken when non-null, but seat and carriage are copied even when null.
     * A copyOf for another segment key throws.
     */
    public static TraditionalPlacementParameter createTraditionalPlacementParameter(OptionsPlacements.Placement placement, TraditionalPlacementParameter copyOf, String lastSelectedCharacteristicId) {
        TraditionalPlacementParameter traditionalPlacementParameter = new TraditionalPlacementParameter(placement);
        traditionalPlacementParameter.characteristicId = placement.validateCharacteristic(lastSelectedCharacteristicId);
        if (placement.placements.contains("SEAT")) {
            traditionalPlacementParameter.placement = "SEAT";
        }
        else if (placement.placements.contains("SEAT_NEIGHBOUR")) {
            traditionalPlacementParameter.placement = "SEAT_NEIGHBOUR";
        }
        if (copyOf != null) {
            if (!copyOf.segmentKey.equals(placement.segmentKey)) {
                throw new IllegalArgumentException(String.format("%s != %s", placement.segmentKey, copyOf.segmentKey));
            }
            if (copyOf.characteristicId != null) {
                traditionalPlacementParameter.characteristicId = copyOf.characteristicId;
            }
            if (copyOf.orientationId != null) {
                traditionalPlacementParameter.orientationId = copyOf.orientationId;
            }
            if (copyOf.compartmentPropertyId != null) {
                traditionalPlacementParameter.compartmentPropertyId = copyOf.compartmentPropertyId;
            }
            if (copyOf.placement != null) {
                traditionalPlacementParameter.placement = copyOf.placement;
            }
            traditionalPlacementParameter.seat = copyOf.seat;
            traditionalPlacementParameter.carriage = copyOf.carriage;
        }

        return traditionalPlacementParameter;
    }

    private void setOptions(JourneyDetails journeyDetails, SegmentKey segmentKey, List<Traveller> travellers) {
        // Scans the options of every placement in the journey and keeps only those for this
        // segment. The traveller is looked up by consumerIndex, so the list must cover every index
        // that appears. Results are appended, which is why setAdapterData calls reset first.
        for (OptionsPlacements placementAndOptions : journeyDetails.getPlacement().values()) {
            for (OptionsPlacements.ConsumerOptions consumerOptions : placementAndOptions.options) {
                if (consumerOptions.segmentKey.equals(segmentKey)) {
                    int consumerIndex = consumerOptions.consumerIndex;
                    Traveller traveller = travellers.get(consumerIndex);
                    List<OptionsState.OptionItem> options = new ArrayList<>(consumerOptions.options.size());
                    for (int i = 0; i < consumerOptions.options.size(); i++) {
                        OptionsPlacements.ConsumerOptions.Option option = consumerOptions.options.get(i);
                        PricedVariant pickedVariant = getOptionVariant(journeyDetails, segmentKey, consumerIndex, option);
                        // isLast is true only for the final option of this consumer.
                        options.add(new OptionsState.OptionItem(consumerIndex, option, pickedVariant, i + 1 == consumerOptions.options.size()));
                    }
                    // Travellers with no options get no entry and so no rows.
                    if (!options.isEmpty()) {
                        travellerOptions.add(new OptionsState.TravellerOptions(traveller, consumerIndex, options));
                    }
                }
            }
        }
    }

    private PricedVariant getOptionVariant(JourneyDetails journeyDetails, SegmentKey segmentKey, int consumerIndex, OptionsPlacements.ConsumerOptions.Option option) {
        // The variant already picked in the journey details is used; without one the option's
        // default id is used.
        String pickedVariantId = journeyDetails.getPickedVariant(segmentKey, consumerIndex, option.component.id);
        if (pickedVariantId == null) {
            pickedVariantId = option.defaultOptionId;
        }
        return option.getVariant(pickedVariantId);
    }


    /**
     * The spinner is the first selection row and stays in place, so only the rows after it are
     * removed and inserted. Removal uses the old count and insertion the new one. Example: type 2
     * to 1 with a neighbour offer removes 2 rows at start + 1 and inserts seat and neighbour rows
     * there.
     */
    public boolean setPlacementType(int placementType) {
        boolean modified;
        if (this.placementType == placementType) {
            modified = false;
        } else {
            modified = true;
            this.placementType = placementType;
            notifyItemRangeRemoved(mPlacementSelectionStart + 1, mPlacementSelectionCount - 1);
            rebuildItems();
            notifyItemRangeInserted(mPlacementSelectionStart + 1, mPlacementSelectionCount - 1);
        }
        return modified;
    }

    public boolean setTraditionalPlacementParameter(TraditionalPlacementParameter traditionalPlacementParameter) {
        boolean modified;
        // Compared by reference, so a different object with equal contents still counts as a
        // change.
        if (this.traditionalPlacementParameter == traditionalPlacementParameter) {
            modified = false;
        } else {
            modified = true;
            // Removal uses the old layout: either the single button row or the whole selection;
            // since the button sets no count, at most one of these applies.
            if (mAddPlacementButtonIndex >= 0) {
                notifyItemRangeRemoved(mAddPlacementButtonIndex, 1);
            }
            if (mPlacementSelectionCount > 0) {
                notifyItemRangeRemoved(mPlacementSelectionStart, mPlacementSelectionCount);
            }
            this.traditionalPlacementParameter = traditionalPlacementParameter;
            rebuildItems();
            // The header row is refreshed once rows are rebuilt, as the new layout may show
            // different placement rows under it.
            notifyItemRangeChanged(mPlacementHeaderIndex, 1);
            if (mAddPlacementButtonIndex >= 0) {
                notifyItemRangeInserted(mAddPlacementButtonIndex, 1);
            }
            if (mPlacementSelectionCount > 0) {
                notifyItemRangeInserted(mPlacementSelectionStart, mPlacementSelectionCount);
            }
        }
        return modified;
    }

    /**
     * The traditional parameter is read without a null check. The row is refreshed only on an
     * actual change, but the seatmap characteristic is always updated.
     */
    public void setCharacteristicsId(String characteristicsId) {
        if (!TextUtils.equals(characteristicsId, this.traditionalPlacementParameter.characteristicId)) {
            this.traditionalPlacementParameter.characteristicId = characteristicsId;
            notifyItemsOfTypeChanged(PlacementCharacteristics.class);
        }
        this.seatmap.characteristicId = characteristicsId;
    }

    public boolean setOrientationId(String orientationId) {
        boolean modified;
        if (TextUtils.equals(orientationId, this.traditionalPlacementParameter.orientationId)) {
            modified = false;
        } else {
            modified = true;
            this.traditionalPlacementParameter.orientationId = orientationId;
            notifyItemsOfTypeChanged(PlacementOrientation.class);
        }
        return modified;
    }



    /**
     * Counts positions through the rows so each matching option row is notified at its own
     * position. The total is then recomputed and the options header row refreshed. Always returns
     * true.
     */
    public boolean setPickOptionVariant(String componentId, int consumerIndex, String optionId) {
        int adapterPosition = 0;
        for (Object item : items) {
            if (item instanceof OptionsState.OptionItem) {
                OptionsState.OptionItem optionItem = (OptionsState.OptionItem) item;
                if (TextUtils.equals(optionItem.option.component.id, componentId) && optionItem.consumerIndex == consumerIndex) {
                    optionItem.pickedVariant = optionItem.option.getVariant(optionId);
                    notifyItemRangeChanged(adapterPosition, 1);
                }
            }
            adapterPosition++;
        }
        updateTotalOptionsPrice();
        notifyItemRangeChanged(mOptionsHeaderIndex, 1);
        return true;
    }

    /**
     * Only picks that differ from the option's default are reported, as consumer index to
     * component id to option id. Example: one traveller who kept every default adds nothing, and
     * if no traveller changed anything the result is null.
     */
    public Map<Integer,Map<String,String>> getPickedOptions() {
        Map<Integer,Map<String,String>> ret = new ArrayMap<>(travellerOptions.size());
        for (TravellerOptions options : travellerOptions) {
            Map<String,String> pickedOptionIds = new ArrayMap<>(options.options.size());
            for (OptionItem opt : options.options) {
                if (!opt.option.isDefaultVariant(opt.pickedVariant)) {
                    pickedOptionIds.put(opt.option.component.id, opt.pickedVariant.optionId);
                }
            }
            if (!pickedOptionIds.isEmpty()) {
                ret.put(options.consumerIndex, pickedOptionIds);
            }
        }
        if (ret.isEmpty()) {
            ret = null;
        }
        return ret;
    }

    public TraditionalPlacementParameter createCleanedTraditionalPlacementParameter() {
        TraditionalPlacementParameter selectedPlacementParameter;

        if (traditionalPlacementParameter == null) {
            selectedPlacementParameter = null;
        } else {
            // For free or required placements an untouched selection is sent as null.
            boolean returnNullIfEmpty = placementPrice.isFree() || placementRequired;

            selectedPlacementParameter = new TraditionalPlacementParameter();
            selectedPlacementParameter.segmentKey = traditionalPlacementParameter.segmentKey;
            switch (placementType) {
                case 2:
                    // Example for type 2: characteristic and orientation both equal to the
                    // placement's defaults with a free placement give null; changing either one
                    // keeps both values.
                    boolean isDefaultCharacteristicAndOrientation = TextUtils.equals(traditionalPlacementParameter.characteristicId, placement.defaultCharacteristicId) &&
                            TextUtils.equals(traditionalPlacementParameter.orientationId, placement.defaultOrientationId);
                    if (isDefaultCharacteristicAndOrientation && returnNullIfEmpty) {
                        selectedPlacementParameter = null;
                    } else {
                        selectedPlacementParameter.characteristicId = traditionalPlacementParameter.characteristicId;
                        selectedPlacementParameter.orientationId = traditionalPlacementParameter.orientationId;
                    }
                    break;
                case 1:
                    // Example for type 1: a required placement with empty seat and carriage gives
                    // null; if it is optional, a parameter with null seat and carriage is returned
                    // instead.
                    boolean returnNull = returnNullIfEmpty &&
                            TextUtils.isEmpty(traditionalPlacementParameter.seat) &&
                            TextUtils.isEmpty(traditionalPlacementParameter.carriage);
                    if (returnNull) {
                        selectedPlacementParameter = null;
                    } else {
                        selectedPlacementParameter.placement = traditionalPlacementParameter.placement;
                        selectedPlacementParameter.seat = StringUtils.nullIfEmpty(traditionalPlacementParameter.seat);
                        selectedPlacementParameter.carriage = StringUtils.nullIfEmpty(traditionalPlacementParameter.carriage);
                    }
                    break;
                default:
                    throw new IllegalArgumentException("Uknown placement type " + placementType);
            }
        }

        return selectedPlacementParameter;
    }


    /**
     * Clears the data fields and rebuilds, which leaves no rows. No adapter notifications are sent
     * here; setAdapterData sends them around its own call.
     */
    public void reset() {
        carriages = null;
        placement = null;
        placementPrice = null;
        placementRequired = false;
        placementType = 2;
        seatmapAvailable = false;
        seatmapEnabled = false;
        traditionalPlacementParameter = null;
        travellerOptions.clear();
        rebuildItems();
    }

    public boolean canRemovePlacement() {
        // True only for an optional, paid placement that has a traditional parameter; the price is
        // read only once that parameter is known to exist.
        return !placementRequired && traditionalPlacementParameter != null && !placementPrice.isFree();
    }

    public void setSelectedSeats(String carriageId, Map<Integer, String> selectedSeats) {
        this.seatmap.selectedCarriageId = carriageId;
        this.seatmap.selectedSeats = selectedSeats;
        reloadSeatmap();
    }

    public void reloadSeatmap() {
        // The seatmap row is found by its marker and rebound with a payload.
        notifyItemChanged(ITEM_SEATMAP, RecyclerViewAdapter.PAYLOAD_REBIND);
    }

    public void setAvailableSeats(String carriageId, List<TransportSeats.Seat> availableSeats) {
        // Seats are cached per carriage id in the seatmap state before the row is rebound.
        seatmap.transportSeats.put(carriageId, availableSeats);
        reloadSeatmap();
    }

    public void setTransportReservation(TransportReservation transportReservation) {
        // Stored without rebinding the seatmap row.
        seatmap.transportReservation = transportReservation;
    }

    public void setSeatmapError(int stringResId) {
        // The error string resource id is kept in the seatmap state and shown on the next rebind.
        seatmap.error = stringResId;
        reloadSeatmap();
    }

    public boolean setSeatmapEnabled(boolean seatmapEnabled) {
        boolean modified = false;
        // The requested value is masked by availability, so the seatmap cannot be turned on when
        // it is unavailable. The parameter hides the field, so the field is reached through
        // OptionsState.this.
        seatmapEnabled = seatmapEnabled && seatmapAvailable;
        if (OptionsState.this.seatmapEnabled != seatmapEnabled) {
            OptionsState.this.seatmapEnabled = seatmapEnabled;
            if (mPlacementSelectionStart >= 0) {
                // One row is replaced when the button is shown, otherwise the whole selection.
                // Example: seatmap on to off with no traditional parameter removes the seatmap
                // row, rebuilds with the button, and inserts one row.
                notifyItemRangeRemoved(mPlacementSelectionStart, mAddPlacementButtonIndex >= 0 ? 1 : mPlacementSelectionCount);
            }
            rebuildItems();
            if (mPlacementSelectionStart >= 0) {
                notifyItemRangeInserted(mPlacementSelectionStart, mAddPlacementButtonIndex >= 0 ? 1 : mPlacementSelectionCount);
            }
            modified = true;
        }
        return modified;
    }

    /**
     * Empty row marker classes; rows are matched by class, as notifyItemsOfTypeChanged does for
     * characteristics and orientation.
     */
    public static class PlacementHeader {}

    public static class PlacementSpinner {}

    public static class PlacementSeat {}

    public static class PlacementSeatNeighbour {}

    public static class PlacementCharacteristics {}

    public static class PlacementOrientation {}

    public static class AddPlacementButton {}

    public static class OptionsHeader {}

    /**
     * Groups one traveller's option rows together with the consumer index used as the key in
     * getPickedOptions.
     */
    public static class TravellerOptions {

        public Traveller traveller;
        public int consumerIndex;
        public List<OptionItem> options;

        public TravellerOptions() {
        }

        public TravellerOptions(Traveller traveller, int consumerIndex, List<OptionItem> options) {
            this.traveller = traveller;
            this.consumerIndex = consumerIndex;
            this.options = options;
        }
    }

    /**
     * One option row; pickedVariant is replaced in place by setPickOptionVariant and summed by
     * calculateTotalOptionsPrice.
     */
    public static class OptionItem {

        public int consumerIndex;
        public boolean isLast;
        public OptionsPlacements.ConsumerOptions.Option option;
        public PricedVariant pickedVariant;

        public OptionItem() {
        }

        public OptionItem(int consumerIndex, OptionsPlacements.ConsumerOptions.Option option, PricedVariant pickedVariant, boolean isLast) {
            this.consumerIndex = consumerIndex;
            this.option = option;
            this.pickedVariant = pickedVariant;
            this.isLast = isLast;
        }

    }
}
