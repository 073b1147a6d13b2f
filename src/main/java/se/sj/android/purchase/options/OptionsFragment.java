/*
 * Shows a screen where the user picks seating and add-on options for one journey segment, then
 * hands the choices back as a parcelled result. Arguments are unwrapped in onCreate. If the
 * journey details lack options placements, a fetch flow is started, and its onSuccess stores the
 * placements and fills the adapter's seatmap coordinator; otherwise the adapter is filled straight
 * away. Picks come back from list dialogs and a move-traveller bottom sheet to onActivityResult,
 * which applies them as queued adapter operations or coordinator calls. Adapter state and
 * analytics live in State, and getResult reads the choices from there when the user leaves via
 * home or back.
 */
package se.sj.android.purchase.options;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar;
import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.recyclerview.DividerDecoration;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.sj.android.R;
import se.sj.android.analytics.PurchaseAnalytics;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.flows.FetchAllOptionsPlacementsFlow;
import se.sj.android.api.flows.FetchOptionsPlacementsFlow;
import se.sj.android.api.objects.JourneyPrices;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.PricedVariant;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.TimetableJourney;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.JourneyDetails;
import se.sj.android.purchase.Traveller;
import se.sj.android.purchase.seatmap.ISeatmapFragment;
import se.sj.android.purchase.seatmap.MoveTravellerBottomSheetFragment;
import se.sj.android.purchase.seatmap.MoveTravellerData;
import se.sj.android.purchase.seatmap.OptionsAdapterListener;
import se.sj.android.purchase.seatmap.SeatmapViewHolder;
import se.sj.android.ui.FragmentState;
import se.sj.android.ui.ListDialogFragment;
import se.sj.android.ui.ListItem;
import se.sj.android.ui.StatefulBaseFragment;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.Parcels;
import se.sj.android.util.PresentationUtils;
import se.sj.android.util.ThemeUtils;
import se.sj.android.util.UiUtils;

import timber.log.Timber;

/**
 * Fragment for selecting additional options for a segment. The options may either be traditional
 * seat reservations with preferred seat orientation, or all the additional options supported by
 * the new seatmaps, including seatmaps.
 */
public class OptionsFragment
        extends StatefulBaseFragment<OptionsFragment.State>
        implements ICallback<Map<String, FetchOptionsPlacementsFlow.Result>>,
        IRecyclerViewItemClickListener<OptionsState, RecyclerView.ViewHolder>, ISeatmapFragment, OptionsAdapterListener {

    /**
     * Key under which newInstance stores the parcelled parameter; createNewState and onCreate read
     * it back with the same key.
     */
    private static final String ARG_OPTIONS_FRAGMENT_PARAMETER = "options_fragment_parameter";
    /**
     * Request codes telling onActivityResult which picker answered; each picker passes its own
     * code as the target request code.
     */
    private static final int REQUEST_PLACEMENT_CHARACTERISTICS = 1;
    private static final int REQUEST_PLACEMENT_ORIENTATION = 2;
    private static final int REQUEST_OPTION_VARIANT = 3;
    private static final int REQUEST_MOVE_TRAVELLER = 4;
    private static final String TAG_FRAGMENT_MOVE_TRAVELLER_BOTTOMSHEET = "fragment_move_traveller_bottomsheet";

    @BindView CoordinatorLayout mCoordinatorLayout;
    @BindView Toolbar mToolbar;
    @BindView TextView mLocations;
    @BindView TextView mDepartureTime;
    @BindView TextView mArrivalTime;
    @BindView TextView mInfo;
    @BindView ContentLoadingProgressBar mProgressBar;
    @BindView RecyclerView mRecyclerView;
    @BindView View mEmptyState;

    /**
     * Non-null only while a fetch is running; loadOptionsPlacements checks it so a second fetch is
     * not started, and onSuccess, onError and onStop reset it to null.
     */
    @Nullable private FetchAllOptionsPlacementsFlow mOptionsPlacementsFlow;
    /**
     * Created in setupRecyclerView during onViewCreated and set to null in onDestroyView, so it is
     * null whenever no view exists.
     */
    @Nullable private OptionsAdapter mAdapter;
    private JourneyDetails mJourneyDetails;
    private SegmentKey mSegmentKey;
    private TimetableJourney.Segment mSegment;
    /**
     * Traveller types of all travellers.
     */
    private List<Traveller> mTravellers;
    /**
     * Held while the onboarding dialog is open so that onSeatmapShown doesn't open a second one;
     * its dismiss listener sets it back to null.
     */
    @Nullable OnboardSeatmapDialog mOnboardingDialog;

    /**
     * Builds the fragment with a single argument; the parameter supplies the journey details,
     * segment key, travellers and analytics.
     */
    public static OptionsFragment newInstance(OptionsFragmentParameter parameter) {
        Bundle arguments = new Bundle(1);
        arguments.putParcelable(ARG_OPTIONS_FRAGMENT_PARAMETER, Parcels.wrap(parameter));
        OptionsFragment fragment = new OptionsFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public State createNewState() {
        // Only the analytics from the parameter go into the new state; the other parameter values
        // are read again in onCreate.
        OptionsFragmentParameter param = Parcels.unwrap(getArguments().getParcelable(ARG_OPTIONS_FRAGMENT_PARAMETER));
        return new State(param.purchaseAnalytics);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true); // Include segment info option menu

        // Journey details, segment key and travellers are re-read from the arguments on every
        // creation instead of being kept in State.
        OptionsFragmentParameter optionsParams = Parcels.unwrap(getArguments().getParcelable(ARG_OPTIONS_FRAGMENT_PARAMETER));
        mJourneyDetails = optionsParams.journeyDetails;
        mSegmentKey = optionsParams.segmentKey;
        mTravellers = optionsParams.travellers;
        // The segment found here feeds the toolbar header and the segment info sheet.
        mSegment = mJourneyDetails.journey.getSegment(mSegmentKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase_options, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
        setupRecyclerView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.purchase_options, menu);
        UiUtils.tintMenuItemsWithToolbarItemColor(menu, mToolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // Both the up button and onBackPressed end the screen with RESULT_OK, so leaving in
            // either way returns the current picks.
            case android.R.id.home:
                finishSuccessfully();
                result = true;
                break;
            case R.id.action_info:
                showSegmentInfo();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public boolean onBackPressed() {
        finishSuccessfully();
        return true;
    }

    public void showSegmentInfo() {
        // The sales category of the price currently selected for this segment's itinerary is
        // passed to the info sheet along with the segment.
        JourneyPrices.PriceInformation presentPriceInfo = mJourneyDetails.getSelectedPriceInformationForItinerary(mSegmentKey.itineraryId);
        SegmentInfoBottomSheet.newInstance(mSegment, presentPriceInfo.salesCategory)
                .showAllowingStateLoss(getFragmentManager(), "fragment_segment_options");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ListItem listItem;
        switch (requestCode) {
            // A characteristic choice is also saved in preferences as the last one picked, and it
            // goes straight to the seatmap coordinator; orientation and variant picks are instead
            // queued as adapter operations.
            case REQUEST_PLACEMENT_CHARACTERISTICS:
                if (resultCode == Activity.RESULT_OK) {
                    listItem = data.getParcelableExtra("se.sj.android.intent.extra.LIST_ITEM");
                    PurchaseAnalytics.selectSeatingCharacteristic(getContext(), mJourneyDetails.journey, listItem.title,
                            state.adapterState.seatmapEnabled);
                    Preferences.getInstance(getContext()).setLastSelectedSeatCharacteristic(listItem.value);
                    mAdapter.seatmapCoordinator.setSeatCharacteristics(listItem.value);
                }
                break;
            case REQUEST_PLACEMENT_ORIENTATION:
                if (resultCode == Activity.RESULT_OK) {
                    listItem = data.getParcelableExtra("se.sj.android.intent.extra.LIST_ITEM");
                    PurchaseAnalytics.selectSeatingPlacement(getContext(), mJourneyDetails.journey, listItem.title);
                    mAdapter.addOperation(new SetPlacementOrientationOperation(listItem.value));
                }
                break;
            case REQUEST_OPTION_VARIANT:
                if (resultCode == Activity.RESULT_OK) {
                    // The option item travels through the dialog as its tag, so the result can
                    // tell which option and consumer the chosen variant belongs to.
                    OptionsState.OptionItem optionItem = Parcels.unwrap(data.getParcelableExtra("se.sj.android.intent.extra.TAG"));
                    listItem = data.getParcelableExtra("se.sj.android.intent.extra.LIST_ITEM");
                    PurchaseAnalytics.selectSeatingAddon(getContext(), mJourneyDetails.journey, listItem.title);
                    mAdapter.addOperation(new SetPickedOptionVariantOperation(optionItem, listItem.value));
                }
                break;
            case REQUEST_MOVE_TRAVELLER:
                if (resultCode == Activity.RESULT_OK) {
                    MoveTravellerData moveTravellerData =
                            (MoveTravellerData) data.getParcelableExtra("se.sj.android.intent.extra.DATA");
                    // An index of zero or more moves the traveller to that carriage; a missing
                    // extra yields the default -1, which moves the whole group through
                    // moveAllTravellers.
                    int newCarriageIndex = data.getIntExtra("se.sj.android.intent.extra.INDEX", -1);
                    if (newCarriageIndex >= 0) {
                        mAdapter.seatmapCoordinator.moveTraveller(moveTravellerData, newCarriageIndex);
                    } else {
                        moveAllTravellers(moveTravellerData);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Placements may still be missing, for example after onStop cancelled a fetch, so each
        // start either refreshes the adapter or restarts the fetch.
        updateAdapterIfNeeded();
        mAdapter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mAdapter.stop();
        // Cancelling on stop and clearing the reference lets the next onStart begin a new fetch if
        // the data is still missing.
        ApiUtils.cancel(mOptionsPlacementsFlow);
        mOptionsPlacementsFlow = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter = null;
    }

    private void finishSuccessfully() {
        // The adapter finalizes its state before getResult reads it for the result intent.
        mAdapter.prepareForFinish();
        finishWithResult(Activity.RESULT_OK, new Intent().putExtra("se.sj.android.intent.extra.OPTIONS_FRAGMENT_RESULT", Parcels.wrap(getResult())));
    }

    private void setupToolbar() {
        commonInitToolbar(mToolbar);
        mLocations.setText(PresentationUtils.formatJourneyLocations(mSegment));
        Drawable chevronRight = ThemeUtils.getAttrTintedDrawable(mDepartureTime.getContext(), R.drawable.ic_chevron_right_12dp,
                android.R.attr.textColorSecondary);
        UiUtils.setCompoundDrawableRight(mDepartureTime, chevronRight);
        mDepartureTime.setText(PresentationUtils.formatTime(mSegment.departureDateTime()));
        mArrivalTime.setText(PresentationUtils.formatTime(mSegment.arrivalDateTime()));
        mInfo.setText(PresentationUtils.formatSegmentInfo(mSegment));
    }

    private void setupRecyclerView() {
        // The adapter is given state.adapterState and state.analytics, so the changes it makes are
        // held in the fragment state rather than in the adapter, which is dropped with the view.
        mAdapter = new OptionsAdapter(mRecyclerView.getContext(), this, state.adapterState, state.analytics, this);
        mAdapter.setItemClickListener(this);
        // The seatmap's characteristics button reuses the same characteristic picker as the
        // traditional row, with a seatmap-specific dialog title.
        mAdapter.setClickListener(R.id.characteristics, (state, viewHolder) -> {
            pickPlacementCharacteristics(R.string.dialog_title_placement_seatmap_characteristics);
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.addItemDecoration(new DividerDecoration(mRecyclerView.getContext()));
        // Also called from onStart; loadOptionsPlacements skips the fetch while
        // mOptionsPlacementsFlow is set, so these two calls start at most one flow.
        updateAdapterIfNeeded();
    }

    public void updateEmptyState() {
        // The empty state appears only once placements are loaded and the adapter state has
        // nothing to show; while loading it stays hidden.
        if (mJourneyDetails.optionsPlacements != null && mAdapter.getState().isEmpty()) {
            mEmptyState.setVisibility(View.VISIBLE);
        } else {
            mEmptyState.setVisibility(View.GONE);
        }
    }

    private void updateAdapterIfNeeded() {
        if (mJourneyDetails.optionsPlacements == null) {
            loadOptionsPlacements();
        } else {
            setAdapterData(false);
        }
    }

    private void loadOptionsPlacements() {
        if (mOptionsPlacementsFlow == null) {
            mProgressBar.show();
            mOptionsPlacementsFlow = new FetchAllOptionsPlacementsFlow(getContext());
            mOptionsPlacementsFlow.start(mJourneyDetails, this);
        }
    }

    private void setAdapterData(boolean animated) {
        // The coordinator fills the adapter from the journey details; animated is true only when
        // the data has just arrived from a fetch, and false when it was already present.
        mAdapter.seatmapCoordinator.setData(mJourneyDetails, mSegmentKey, mTravellers, animated);
        updateEmptyState();
    }

    @Override
    public void onItemClicked(OptionsState state, RecyclerView.ViewHolder viewHolder) {
        // The item is looked up by adapter position in the clicked state's list, and its type
        // selects the dialog or state change that follows.
        Object item = (state.items.get(viewHolder.getAdapterPosition()));
        if (item instanceof OptionsState.AddPlacementButton) {
            // Tapping the add button creates a traditional placement parameter from the state's
            // placement with both remaining arguments null, and tapping the header clears it.
            state.setTraditionalPlacementParameter(OptionsState.createTraditionalPlacementParameter(state.placement, null, null));
        } else if (item instanceof OptionsState.PlacementHeader) {
            state.setTraditionalPlacementParameter(null);
        } else if (item instanceof OptionsState.PlacementCharacteristics) {
            pickPlacementCharacteristics(R.string.dialog_title_placement_characteristics);
        } else if (item instanceof OptionsState.PlacementOrientation) {
            pickPlacementOrientation();
        } else if (item instanceof OptionsState.OptionItem) {
            pickOptionVariant((OptionsState.OptionItem) item);
        }
    }

    /**
     * Shows the placement's characteristics with the current characteristic id checked; the choice
     * returns under REQUEST_PLACEMENT_CHARACTERISTICS. The title differs between the traditional
     * row and the seatmap button.
     */
    void pickPlacementCharacteristics(int title) {
        OptionsState state = mAdapter.getState();
        new ListDialogFragment.Builder(getContext())
                .setTitle(title)
                .setItems(ListItem.convert(state.placement.characteristics))
                .setCheckedValue(state.traditionalPlacementParameter.characteristicId)
                .setTargetFragment(this, REQUEST_PLACEMENT_CHARACTERISTICS)
                .build()
                .showAllowingStateLoss(getFragmentManager(), "fragment_placement_characteristics");
    }

    private void pickPlacementOrientation() {
        OptionsState state = mAdapter.getState();
        new ListDialogFragment.Builder(getContext())
                .setTitle(R.string.dialog_title_placement_orientation)
                .setItems(ListItem.convert(state.placement.orientations))
                .setCheckedValue(state.traditionalPlacementParameter.orientationId)
                .setTargetFragment(this, REQUEST_PLACEMENT_ORIENTATION)
                .build()
                .showAllowingStateLoss(getFragmentManager(), "fragment_placement_orientation");
    }

    private void pickOptionVariant(OptionsState.OptionItem item) {
        // Each variant becomes a list item carrying its price; the picked variant's id marks the
        // checked entry, and the item itself rides along as the dialog tag.
        List<ListItem> listItems = new ArrayList<>(item.option.variants.size());
        for (PricedVariant variant : item.option.variants) {
            listItems.add(new ListItem(variant, variant.price));
        }
        new ListDialogFragment.Builder(getContext())
                .setTitle(getString(R.string.dialog_title_journey_option, item.option.component.getName()))
                .setItems(listItems)
                .setTag(item)
                .setCheckedValue(item.pickedVariant.getId())
                .setTargetFragment(this, REQUEST_OPTION_VARIANT)
                .build()
                .showAllowingStateLoss(getFragmentManager(), "fragment_option");
    }

    /**
     * Builds the outcome from the adapter state. Picked options are always included, together with
     * either the seatmap state (only when seats were selected) or the cleaned traditional
     * placement. The placement price is counted only when one of those is included; Price.add then
     * combines it with the total options price. Example: seatmap on with no selected seats leaves
     * price null, so addedPrice comes only from the options total.
     */
    public OptionsFragmentResult getResult() {
        OptionsFragmentResult result = new OptionsFragmentResult(mSegmentKey);
        result.analytics = state.analytics;
        result.pickedOptions = state.adapterState.getPickedOptions();
        Price price = null;
        if (state.adapterState.seatmapEnabled) {
            if (!CollectionUtils.isEmpty(state.adapterState.seatmap.selectedSeats)) {
                result.seatmapState = state.adapterState.seatmap;
                price = state.adapterState.placementPrice;
            }
        } else {
            // On the traditional path, the placement price counts only if the cleaned parameter is
            // non-null.
            result.traditionalPlacement = state.adapterState.createCleanedTraditionalPlacementParameter();
            if (result.traditionalPlacement != null) {
                price = state.adapterState.placementPrice;
            }
        }
        result.addedPrice = Price.add(price, state.adapterState.calculateTotalOptionsPrice());
        return result;
    }

    @Override
    public void onSuccess(Map<String, FetchOptionsPlacementsFlow.Result> body) {
        // Clearing the reference first lets later calls to updateAdapterIfNeeded decide afresh;
        // the null check on the progress bar covers a callback that arrives with no bound view.
        mOptionsPlacementsFlow = null;
        // The placements are stored on the journey details, so later calls to
        // updateAdapterIfNeeded fill the adapter instead of fetching again.
        mJourneyDetails.setOptionsPlacements(body);
        if (mProgressBar != null) {
            mProgressBar.hide();
        }
        setAdapterData(true);
    }

    @Override
    public void onError(Throwable t) {
        mOptionsPlacementsFlow = null;
        Timber.e(t, "Failed to load options placements");
        // Any load failure ends the screen with the error rather than leaving an empty list.
        finishWithError(t);
    }

    @Override
    public void pickTraveller(MoveTravellerData data) {
        // The bottom sheet's answer comes back through onActivityResult under
        // REQUEST_MOVE_TRAVELLER.
        new MoveTravellerBottomSheetFragment.Builder(getContext())
                .setData(data)
                .setTargetFragment(OptionsFragment.this, REQUEST_MOVE_TRAVELLER)
                .build()
                .showAllowingStateLoss(getFragmentManager(), TAG_FRAGMENT_MOVE_TRAVELLER_BOTTOMSHEET);
    }

    /**
     * Finds the seatmap view holder by the position of the seatmap item. It then asks the holder
     * for as many seats near the given carriage and seat as there are travellers, and maps
     * traveller index i to the i-th returned seat. Example: three travellers and returned seats A,
     * B, C yield {0:A, 1:B, 2:C}, which is passed to the coordinator for that carriage. If the
     * holder is not found or no seat list is returned, the method reports it through throwIfDebug
     * and returns without moving anyone.
     */
    void moveAllTravellers(MoveTravellerData data) {
        // Find all relevant available seats, then move to them
        SeatmapViewHolder holder =
                (SeatmapViewHolder) mRecyclerView.findViewHolderForAdapterPosition(state.adapterState.items.indexOf(OptionsState.ITEM_SEATMAP));
        if (holder == null) {
            ErrorUtils.throwIfDebug(new RuntimeException("Seatmap view holder not found"));
            return;
        }
        List<String> seats = holder.findSeatsNear(data.carriage, data.seat, data.travellers.size());
        if (seats == null) {
            ErrorUtils.throwIfDebug(new AssertionError("Not enough available seats found"));
            return;
        }
        // Keys are the travellers' indexes within data.travellers, matching the order of the
        // returned seats.
        Map<Integer, String> selectedSeats = new ArrayMap<>(data.travellers.size());
        for (int i = 0; i < data.travellers.size(); ++i) {
            selectedSeats.put(i, seats.get(i));
        }
        mAdapter.seatmapCoordinator.onSelectedSeatsPicked(data.carriage, selectedSeats);
    }

    @Override
    public void onSeatmapShown(SeatmapViewHolder holder) {
        // Show the seatmap onboarding dialog once, until it has been dismissed
        ThreadUtils.defer(() -> {
            // Both conditions must hold: the preference is not yet set and no dialog is open, so a
            // repeated onSeatmapShown before dismissal does nothing.
            if (!Preferences.getInstance(getContext()).isSeatmapOnboarded() && mOnboardingDialog == null) {
                mOnboardingDialog = new OnboardSeatmapDialog(getContext(), holder.characteristics);
                mOnboardingDialog.show();
                mOnboardingDialog.setOnDismissListener(dialog -> {
                    Preferences.getInstance(getContext()).setSeatmapOnboarded(true);
                    mOnboardingDialog = null;
                });
            }
        });
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return mCoordinatorLayout;
    }

    /**
     * A queued adapter operation that sets the variant for one option and consumer. It copies the
     * option id and consumer index at construction, so it keeps no reference to the item, and
     * apply returns whatever the state's setter reports.
     */
    private static class SetPickedOptionVariantOperation extends AdapterState.Operation<OptionsState> {
        private final String mOptionId;
        private final int mConsumerIndex;
        private final String mVariantId;

        public SetPickedOptionVariantOperation(OptionsState.OptionItem optionItem, String variantId) {
            mOptionId = optionItem.option.component.id;
            mConsumerIndex = optionItem.consumerIndex;
            mVariantId = variantId;
        }

        @Override
        public boolean apply(OptionsState state) {
            return state.setPickOptionVariant(mOptionId, mConsumerIndex, mVariantId);
        }
    }

    /**
     * A queued adapter operation that sets the traditional placement orientation; apply returns
     * the result of the state's setter.
     */
    private static class SetPlacementOrientationOperation extends AdapterState.Operation<OptionsState> {
        private final String mOrientationId;

        public SetPlacementOrientationOperation(String orientationId) {
            mOrientationId = orientationId;
        }

        @Override
        public boolean apply(OptionsState state) {
            return state.setOrientationId(mOrientationId);
        }
    }

    /**
     * Kept as the fragment's state. The empty constructor leaves both fields null, while
     * createNewState uses the analytics constructor, which also creates a fresh OptionsState.
     */
    public static class State
            extends FragmentState {
        public OptionsState adapterState;
        public PurchaseAnalytics analytics;

        public State() {
        }

        public State(PurchaseAnalytics analytics) {
            this.adapterState = new OptionsState();
            this.analytics = analytics;
        }
    }
}
