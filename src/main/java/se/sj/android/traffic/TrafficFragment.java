/*
 * Loads a station's arrivals or departures board from the traffic service and shows it in a list.
 * The station is either one the user picked or the one nearest the device's location, and the
 * board can be narrowed to trains for a destination station or to a single train number. A
 * disruption-remarks banner sits alongside the list. Lifecycle callbacks and user actions call
 * refresh, which chooses one request from the saved State, the current location and the
 * train-number filter; the reply comes back through onSuccess or onError, which queue adapter
 * operations and re-evaluate the empty state and toolbar. mCall is non-null only while a request
 * is in flight, and several methods read it as the loading flag.
 */
package se.sj.android.traffic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.recyclerview.DividerDecoration;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;
import com.google.android.gms.location.LocationListener;

import java.util.List;

import org.joda.time.LocalDate;

import retrofit2.Call;

import se.sj.android.R;
import se.sj.android.analytics.Analytics;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.WeakParsedCallback;
import se.sj.android.api.objects.Station;
import se.sj.android.api.objects.StationTimeTable;
import se.sj.android.api.objects.Train;
import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.api.services.TrafficApiService;
import se.sj.android.navigation.MainActivity;
import se.sj.android.navigation.MainNavigationFragment;
import se.sj.android.ui.FragmentState;
import se.sj.android.util.LocationManager;
import se.sj.android.util.Parcels;
import se.sj.android.util.UiUtils;

import timber.log.Timber;

public class TrafficFragment extends MainNavigationFragment<TrafficFragment.State> implements ICallback<StationTimeTable>, LocationListener, RemarksController.IListener, LocationManager.LocationEnabledListener {
    private static final int NO_TRAIN_SELECTED = -1;
    /**
     * Request codes that route permission and station-picker results back to this fragment;
     * onActivityResult tells the two picker flows apart by them.
     */
    private static final int REQUEST_PERMISSION_LOCATION = 1;
    private static final int REQUEST_PICK_STATION = 2;
    private static final int REQUEST_PICK_STATION_FILTER = 3;

    /**
     * Passed to every adapter that setupRecyclerView creates, and being a final field it outlives
     * onDestroyView, which only drops mAdapter.
     */
    private final TrafficAdapter.State mAdapterState = new TrafficAdapter.State();

    private final RemarksController mRemarksController = new RemarksController(true);

    @BindView(R.id.filter)
    TextView filter;

    @BindView(R.id.clear_filter)
    ImageView mClearFilterButton;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyStateContainer;

    @BindView(R.id.place_marker_empty_state)
    ImageView mEmptyStateImage;

    @BindView(R.id.empty_view_text)
    TextView mEmptyStateTextView;

    @BindView(R.id.station)
    TextView mStationName;

    @BindView(R.id.station_type)
    Spinner mStationType;

    @BindView(R.id.use_current_location)
    View mUseCurrentLocationButton;

    @BindView(R.id.top_bar)
    View mTopBar;

    @BindView(R.id.filter_bar)
    RelativeLayout mFilterBar;

    @BindView(R.id.traffic_remarks)
    View mTrafficRemarks;

    @BindView(R.id.filter_button)
    ImageView mFilterButton;

    /**
     * Null from onDestroyView until the next onViewCreated; setupStationType, setupToolBar and
     * updateEmptyState all dereference it.
     */
    private TrafficAdapter mAdapter;
    /**
     * Last fix delivered by the location listener, null until the first one arrives; when no
     * station is chosen, refresh uses it to fetch the closest timetable.
     */
    private Location mLocation;

    private Call<StationTimeTable> mCall;

    /**
     * Train number chosen in the filter picker. It is kept outside State, and it is cleared when a
     * new station is picked or the filter is cleared.
     */
    private String mTrainNumberFilter;
    private TrafficApiService mService;

    /**
     * The arguments bundle is empty; all screen state lives in State instead.
     */
    public static TrafficFragment newInstance() {
        Bundle args = new Bundle();

        TrafficFragment fragment = new TrafficFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public State createNewState() {
        return new State();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mService = new TrafficApiService(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_traffic, container, false);
    }

    /**
     * setupRecyclerView must run first because the later setup steps read mAdapter.
     * updateLocationButton runs here before the empty state is decided, and updateEmptyState calls
     * it again afterwards.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();

        setupStationType();

        updateLocationButton();

        setupRemarks();

        setupToolBar();

        setupFilterBar();

        setupEmptyState();

        updateEmptyState();
    }

    private void setupEmptyState() {
        UiUtils.tintImageView(mEmptyStateImage, ContextCompat.getColor(mEmptyStateImage.getContext(), R.color.empty_state_color));
    }

    /**
     * Decides whether the empty-state panel is shown and with which text. For example, with a
     * picked station, no request pending and at most one adapter item on the arrivals type (1),
     * the panel shows no_trains_arrival. Swipe refresh is still enabled because a station is set.
     */
    private void updateEmptyState() {
        boolean shouldShowEmptyState = state.station == null && mAdapter.getState().timeTable == null;

        // A pending request hides the panel, whatever the board currently holds.
        if (mCall != null) {
            shouldShowEmptyState = false;
        }

        // At most one item counts as empty here. The text says the filter matched nothing when a
        // filter station is set; otherwise it depends on the current type.
        if (mCall == null  && mAdapter.getItemCount() <= 1) {
            shouldShowEmptyState = true;

            if (state.filterStation != null) {
                mEmptyStateTextView.setText(R.string.filter_no_match);
            } else {
                // TODO use plurals?
                // Type 1 is arrivals
                mEmptyStateTextView.setText(mAdapterState.getType() == 1 ?
                        R.string.no_trains_arrival : R.string.no_trains_departure);
            }
        }

        // With neither a station nor a filter station, the prompt to select a station replaces any
        // text chosen above.
        if (state.station == null && state.filterStation == null) {
            mEmptyStateTextView.setText(R.string.traffic_no_selected_station_emptystate);
        }

        mEmptyStateContainer.setVisibility(shouldShowEmptyState ? View.VISIBLE : View.GONE);

        // Must follow setVisibility, because updateLocationButton reads the panel's visibility.
        updateLocationButton();

        mSwipeRefreshLayout.setEnabled(!shouldShowEmptyState);

        // Pull-to-refresh stays available whenever a station or a filter station is known, even
        // while the panel is shown.
        if (state.filterStation != null || state.station != null) {
            mSwipeRefreshLayout.setEnabled(true);
        }
    }

    private void setupFilterBar() {
        UiUtils.tintImageView(mClearFilterButton, ContextCompat.getColor(getContext(), R.color.darkSky));
        updateFilterBar();
    }

    /**
     * The banner's first placement is not animated, so it does not slide on view creation.
     */
    private void setupRemarks() {
        mRemarksController.setup(mTrafficRemarks, this);
        setRemarksVisible(mRemarksController.hasRemarks(), false);
    }

    /**
     * Title fallback order: the picked station, then the station name from the loaded timetable
     * (the location-based case), then a prompt.
     */
    private void setupToolBar() {
        if (state.station != null) {
            mStationName.setText(state.station.getName());
        } else if (mAdapter.getState().timeTable != null){
            mStationName.setText(mAdapter.getState().timeTable.stationName);
        } else {
            mStationName.setText(R.string.select_station);
        }
        UiUtils.tintCompoundDrawablesWithTextColor(mStationName);
        UiUtils.tintImageView(mFilterButton, ContextCompat.getColor(getContext(), R.color.chalk));
    }

    /**
     * The enabled-state listener is always registered. The remaining steps run only when no
     * request is in flight, and refreshIfNeeded skips reloading a board that already has items.
     */
    @Override
    public void onStart() {
        super.onStart();

        final LocationManager lm = LocationManager.getInstance(getContext());
        lm.registerLocationEnabledListener(this);

        if (mCall == null) {
            mSwipeRefreshLayout.setEnabled(true);
            lm.registerLocationListener(this);
            mRemarksController.onStart();

            updateEmptyState();

            updateToolBar();

            refreshIfNeeded();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_PICK_STATION:
                if (resultCode == Activity.RESULT_OK) {
                    Station station = Parcels.unwrap(data.getParcelableExtra("se.sj.android.intent.extra.STATION"));
                    // Re-picking the current station (same id) changes nothing. A new station
                    // drops both filters, clears the list, re-targets the remarks and reloads. The
                    // analytics event below is logged in either case.
                    if (state.station == null || state.station.id != station.id) {
                        mSwipeRefreshLayout.setEnabled(true);
                        state.station = station;
                        mStationName.setText(station.stationName);
                        mRemarksController.setStation(station.locationCode);
                        mTrainNumberFilter = null;
                        state.filterStation = null;
                        updateFilterBar();
                        mAdapter.addOperation(new ClearOperation());
                        setRemarksVisible(mRemarksController.hasRemarks(), false);
                        refresh();
                        updateLocationButton();
                    }
                    Analytics.getInstance(getContext()).logEvent("trafikinfo - visa station", station.getName(), "");
                }
                break;
            case REQUEST_PICK_STATION_FILTER:
                if (resultCode == Activity.RESULT_OK) {
                    // A null filter station means the picker returned a train number instead,
                    // which is read from its own extra and applied when the reply arrives in
                    // onSuccess.
                    state.filterStation = Parcels.unwrap(data.getParcelableExtra("se.sj.android.intent.extra.STATION"));
                    if (state.filterStation == null) {
                        mTrainNumberFilter = data.getStringExtra("se.sj.android.intent.extra.EXTRA_TRAIN_NUMBER");
                        refresh();
                    } else if (state.station != null || state.locationCode != null) {
                        mSwipeRefreshLayout.setEnabled(true);
                        mAdapter.addOperation(new ClearOperation());
                        refresh();
                    }
                    updateFilterBar();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * The destination filter's text takes precedence over the train number's text. The top bar
     * gets its background only while the filter bar is visible.
     */
    private void updateFilterBar() {
        boolean shouldShowFilterBar = state.filterStation != null || mTrainNumberFilter != null;
        if (state.filterStation != null) {
            filter.setText(getString(R.string.filter_text, state.filterStation.getName()));
        } else if (mTrainNumberFilter != null) {
            filter.setText(getString(R.string.filter_text_train, mTrainNumberFilter));
        }
        mFilterBar.setVisibility(shouldShowFilterBar ? View.VISIBLE : View.GONE);
        mTopBar.setBackground(shouldShowFilterBar ? ContextCompat.getDrawable(getContext(), R.drawable.traffic_fragment_topbar_background) : null);
    }

    /**
     * Cancelling leaves mCall null, so the next onStart runs its full registration and refresh
     * block again.
     */
    @Override
    public void onStop() {
        super.onStop();
        mRemarksController.onStop();

        final LocationManager lm = LocationManager.getInstance(getContext());
        lm.unregisterLocationListener(this);
        lm.unregisterLocationEnabledListener(this);

        cancelCall();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        updateLocationButton();
    }

    /**
     * When fine location is granted and no fix has arrived yet, the spinner shows until
     * onLocationChanged triggers a load.
     */
    @Override
    protected void onPermissionGranted(String permission) {
        super.onPermissionGranted(permission);

        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                if (mLocation == null && LocationManager.getInstance(getContext()).hasPermission()) {
                    showRefreshing(true);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRemarksController.teardown();
        mAdapter = null;
    }

    /**
     * The adapter wraps the shared mAdapterState. A row click looks up the train by its adapter
     * position and opens its details.
     */
    private void setupRecyclerView() {
        mAdapter = new TrafficAdapter(mRecyclerView.getContext(), mAdapterState);
        mAdapter.setItemClickListener(new IRecyclerViewItemClickListener<TrafficAdapter.State, RecyclerView.ViewHolder>() {
            @Override
            public void onItemClicked(TrafficAdapter.State adapterState, RecyclerView.ViewHolder vh) {
                Train train = adapterState.getAdapterItem(vh.getAdapterPosition());
                startActivity(TrainDetailsActivity.createIntent(getContext(), train.getKey()));
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.addItemDecoration(new DividerDecoration(mRecyclerView.getContext())
                .setLeftInset(UiUtils.dp2pxSize(getContext(), 72f)));

        mRecyclerView.setAdapter(mAdapter);

        UiUtils.updateSwipeRefreshAppearance(mSwipeRefreshLayout);

        // Pull-to-refresh reloads both the remarks and the timetable.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRemarksController.refresh();
                refresh();
            }
        });
    }

    /**
     * Builds the arrivals/departures spinner with departures (2) first and arrivals (1) second.
     * The loop finds the position of the adapter's current type; for example, type 1 yields
     * position 1.
     */
    private void setupStationType() {
        final Context context = mStationType.getContext();
        // Type 2 is departures, type 1 is arrivals
        final StationTypeItem[] items = {
                new StationTypeItem(context, 2),
                new StationTypeItem(context, 1),
        };
        final int selectedType = mAdapter.getState().getType();
        int selectedPosition = 0;
        for (StationTypeItem item : items) {
            if (item.type == selectedType) {
                break;
            }
            selectedPosition++;
        }
        if (selectedPosition > items.length) {
            throw new IllegalArgumentException("Selected type " + selectedType + " is not in spinner");
        }

        final ArrayAdapter<StationTypeItem> adapter = new ArrayAdapter<>(context, R.layout.item_traffic_station_type_spinner, items);
        adapter.setDropDownViewResource(R.layout.item_traffic_station_type);
        mStationType.setAdapter(adapter);
        // The selection is set before the listener is attached, and the listener also ignores a
        // selection that matches the current type. Only a real change scrolls to the top and
        // queues a SetTypeOperation.
        mStationType.setSelection(selectedPosition);
        mStationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                StationTypeItem item = adapter.getItem(position);
                if (mAdapter.getState().type != item.type) {
                    mRecyclerView.scrollToPosition(0);
                    mAdapter.addOperation(new SetTypeOperation(item.type));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * One-shot: the first non-null fix unregisters both location listeners.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            LocationManager.getInstance(getContext()).unregisterLocationListener(this);
            LocationManager.getInstance(getContext()).unregisterLocationEnabledListener(this);
        }

        final boolean wasNoLocation = mLocation == null;
        mLocation = location;
        mSwipeRefreshLayout.setEnabled(true);
        // A board loads only when the location goes from absent to known and no station was
        // picked; refreshIfNeeded still skips this if a request is pending or rows already exist.
        if (wasNoLocation && state.station == null) {
            refreshIfNeeded(); // Load departure board for the current location if not already done
        }
    }

    @Override
    public void onLocationEnabledChanged(boolean enabled) {
        // Once location turns on with permission granted but no fix yet, the spinner shows while
        // the first fix is awaited.
        if (mLocation == null && state.station == null && enabled && LocationManager.getInstance(getContext()).hasPermission()) {
            showRefreshing(true);
        }
    }

    /**
     * Clearing mCall makes updateEmptyState, onStart and refreshIfNeeded treat the fragment as
     * idle.
     */
    private void cancelCall() {
        ApiUtils.cancel(mCall);
        mCall = null;
    }

    private void refreshIfNeeded() {
        if (mCall == null && mAdapter.getItemCount() == 0) {
            refresh();
        }
    }

    /**
     * Cancels any pending request, then picks one request in priority order: destination filter
     * from the picked station or the location code, then the picked station, then the location
     * code when a train-number filter is set, then the closest station to mLocation. If none
     * applies, it returns without showing the spinner.
     */
    private void refresh() {
        cancelCall();
        final Call<StationTimeTable> call;
        if (state.filterStation != null) {
            // The saved location code is used only when no station was picked, so a picked station
            // wins in the branch below.
            if (state.station == null && state.locationCode != null) {
                call = mService.fetchStationTimeTablesWithFilter(state.locationCode, state.filterStation.stationName);
            } else if (state.station != null) {
                call = mService.fetchStationTimeTablesWithFilter(state.station.locationCode, state.filterStation.stationName);
            } else {
                ErrorUtils.throwIfDebug(new AssertionError("A filter has been selected but no station"));
                return;
            }
        } else if (state.station != null) {
            call = mService.fetchTimeTableForStation(state.station.locationCode);
        } else if (state.locationCode != null && mTrainNumberFilter != null) {
            call = mService.fetchTimeTableForStation(state.locationCode);
        } else if (mLocation != null) {
            call = mService.fetchClosestTimeTable(mLocation);
        } else {
            return;
        }

        showRefreshing(true);

        // mCall is set after enqueueing; the reply arrives in onSuccess or onError, which clear
        // it.
        call.enqueue(new WeakParsedCallback<>(this));
        mCall = call;
    }

    /**
     * Posted so it runs on the view's queue. The null check is repeated inside the runnable
     * because it runs later. setRefreshing is called only when the state actually changes.
     */
    private void showRefreshing(final boolean refreshing) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing() != refreshing) {
                        mSwipeRefreshLayout.setRefreshing(refreshing);
                    }
                }
            });
        }
    }

    @OnClick(R.id.station_selector)
    void pickStation() {
        startActivityForResult(PickStationActivity.createIntent(getContext(),
                R.string.pick_station_search_hint,
                true,
                false), REQUEST_PICK_STATION);
    }

    @OnClick(R.id.filter_station_selector)
    void pickStationFilter() {
        startActivityForResult(PickStationActivity.createIntent(getContext(),
                R.string.pick_filter_search_hint,
                true,
                true), REQUEST_PICK_STATION_FILTER);
    }

    /**
     * Drops both filters and reloads unfiltered; the list is not cleared first, and the new
     * timetable replaces it in onSuccess.
     */
    @OnClick(R.id.clear_filter_btn)
    void clearFilter() {
        state.filterStation = null;
        mTrainNumberFilter = null;
        updateFilterBar();
        refresh();
    }

    /**
     * The permission result comes back through onRequestPermissionsResult, which updates this
     * button, and, on grant, onPermissionGranted.
     */
    @OnClick(R.id.use_current_location)
    void useCurrentLocation() {
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_LOCATION);
    }

    /**
     * Shown only with the empty-state panel visible, permission still askable, and no station
     * picked.
     */
    private void updateLocationButton() {
        boolean visible = mEmptyStateContainer.getVisibility() == View.VISIBLE && LocationManager.getInstance(getContext()).shouldAskForPermission(getActivity()) && state.station == null;
        mUseCurrentLocationButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * onCallComplete runs first, so the updateEmptyState below sees no pending request.
     */
    @Override
    public void onSuccess(final StationTimeTable body) {
        onCallComplete();

        // The location code from the reply is kept so that location-based boards can still be
        // filtered and refreshed, and it enables the filter button in updateToolBar.
        state.locationCode = body == null ? null : body.locationCode;

        mStationName.setText(body == null ? getString(R.string.select_station) : body.stationName);

        mRemarksController.setStation(body != null ? body.locationCode : null);

        // The anonymous operation reads mTrainNumberFilter when the adapter applies it, not when
        // it is queued.
        if (mTrainNumberFilter != null) {
            mAdapter.addOperation(new AdapterState.Operation<TrafficAdapter.State>() {
                @Override
                public boolean apply(TrafficAdapter.State state) {
                    state.setTimetableWithTrainFilter(body, mTrainNumberFilter);
                    return true;
                }
            });
        } else {
            mAdapter.addOperation(new AdapterState.Operation<TrafficAdapter.State>() {
                @Override
                public boolean apply(TrafficAdapter.State state) {
                    state.setTimetable(body);
                    return true;
                }
            });
        }

        updateEmptyState();

        updateToolBar();
    }

    /**
     * Filtering needs a station to filter from, so the button is dimmed to half alpha and disabled
     * until a station or location code is known.
     */
    private void updateToolBar() {
        boolean enableFilter = state.station != null || state.locationCode != null;
        mFilterButton.setAlpha(enableFilter ? 1f : 0.5f);
        mFilterButton.setEnabled(enableFilter);
    }

    /**
     * A failure is only logged; the empty state is re-evaluated with mCall now cleared.
     */
    @Override
    public void onError(final Throwable t) {
        onCallComplete();

        Timber.e(t, "Failed to fetch station timetable");

        updateEmptyState();
    }

    private void onCallComplete() {
        mCall = null;
        showRefreshing(false);
    }

    @Override
    public void onRemarksChanged() {
        setRemarksVisible(mRemarksController.hasRemarks(), true);
    }

    /**
     * Hidden means translated down by the banner's height, and shown means no translation. Showing
     * eases in and hiding accelerates out. The non-animated path cancels any running animation so
     * it cannot overwrite the new translation.
     */
    private void setRemarksVisible(boolean show, boolean animate) {
        int targetTranslation = show ? 0 : getResources().getDimensionPixelSize(R.dimen.traffic_remarks_banner_height);
        if (animate) {
            mTrafficRemarks.animate()
                    .translationY(targetTranslation)
                    .setInterpolator(show ?
                            new LinearOutSlowInInterpolator() :
                            new FastOutLinearInInterpolator());
        } else {
            mTrafficRemarks.animate().cancel();
            mTrafficRemarks.setTranslationY(targetTranslation);
        }
    }

    @OnClick(R.id.traffic_remarks)
    void showRemarks() {
        startActivity(RemarksActivity.createIntent(getContext(), mRemarksController.getRemarks(), "Aktuella St\u00f6rningar"));
    }

    /**
     * The first path segment of the deep link is used as the train number, paired with today's
     * date.
     */
    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        Uri data = intent.getData();
        List<String> pathData = MainActivity.getTabPathData(data);
        if (!pathData.isEmpty()) {
            // We have a train
            startActivity(
                    TrainDetailsActivity.createIntent(getContext(),
                            new TrainTimetableKey(pathData.get(0), LocalDate.now()), // todo also hande the date
                            true));
        }
    }


    /**
     * Empties the adapter's state; it is queued when the station or destination filter changes.
     */
    private static class ClearOperation extends AdapterState.Operation<TrafficAdapter.State> {

        @Override
        public boolean apply(TrafficAdapter.State state) {
            state.clear();
            return true;
        }
    }

    /**
     * toString returns the title so the ArrayAdapter shows it as the spinner's text. Types other
     * than 1 and 2 throw.
     */
    public static class StationTypeItem {
        public final String title;
        public final int type;

        public StationTypeItem(Context context, int type) {
            this.type = type;

            switch (type) {
                case 1:
                    title = context.getString(R.string.label_traffic_arrivals);
                    break;
                case 2:
                    title = context.getString(R.string.label_traffic_departures);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown type " + type);
            }
        }

        @Override
        public String toString() {
            return title;
        }
    }

    /**
     * Screen state kept in the FragmentState. locationCode comes from the last successful reply,
     * so location-based boards can be filtered without a picked station.
     */
    public static class State extends FragmentState {
        public Station station;
        public Station filterStation;
        public String locationCode;
    }

    /**
     * Non-static because apply also calls updateEmptyState, so the panel text follows the new
     * arrivals or departures type.
     */
    private class SetTypeOperation extends AdapterState.Operation<TrafficAdapter.State> {
        private final int mType;

        public SetTypeOperation(int type) {
            mType = type;
        }

        @Override
        public boolean apply(TrafficAdapter.State state) {
            state.setType(mType);
            updateEmptyState();
            return true;
        }
    }
}
