/*
 * Runs the location search screen, a search field above a sectioned list, and returns the chosen
 * ApiLocation to the calling activity as a RESULT_OK extra. Each text change cancels the running
 * SearchFlow and starts a new one: an empty query yields suggestions (nearby, earlier trips,
 * popular) from LocationSuggestionStrategy, while a non-empty query is filtered in the background,
 * narrowing the previous matches when the new text extends the old. Results reach the adapter
 * through SetLocationsOperation, which also records which section index is nearby and which is
 * earlier trips. Location-change broadcasts, received between onStart and onStop, and permission
 * callbacks refresh or trim the nearby section.
 */
package se.sj.android.purchase.locations;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;
import com.tonicartos.superslim.LayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.sj.android.R;
import se.sj.android.api.ApiUtils;
import se.sj.android.api.ErrorUtils;
import se.sj.android.api.ParsedCallback;
import se.sj.android.api.objects.ApiLocation;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.purchase.locations.LocationFilterer.FilterResult;
import se.sj.android.purchase.suggestions.LocationSuggestionStrategy;
import se.sj.android.purchase.suggestions.LocationSuggestions;
import se.sj.android.ui.BaseFragment;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.LocationManager;
import se.sj.android.util.Parcels;
import se.sj.android.util.StringUtils;
import se.sj.android.util.ThemeUtils;
import se.sj.android.util.TravelReferenceDataCache;
import com.melsanor.apputils.appcompat.ui.UiUtils;

import timber.log.Timber;

public class PickLocationFragment extends BaseFragment implements IRecyclerViewItemClickListener<PickLocationAdapter.State, ViewHolder> {

    private static final String ARG_SELECTED_LOCATION = "selected_location";
    private static final String ARG_IS_FROM = "is_from";
    private static final String ARG_HINT_RES = "hintRes";
    /**
     * Request code passed with the fine-location permission prompt.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;

    /**
     * One filterer is shared by every SearchFlow this fragment starts, including the work done off
     * the main thread.
     */
    private final LocationFilterer<ApiLocation> mLocationFilterer = new LocationFilterer<>();
    private final BroadcastReceiver mReceiver = new Receiver();

    /**
     * The location already chosen for this field, handed to the suggestion strategy; may be null.
     */
    private BasicObject mSelectedLocation;
    private boolean mIsFrom;
    private PickLocationAdapter mAdapter;
    /**
     * The search in flight, or null; at most one runs because each new search and onStop cancel it
     * first.
     */
    private SearchFlow mFlow;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.clear) ImageButton mClearButton;
    @BindView(R.id.search_field) EditText mSearchField;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    public static PickLocationFragment newInstance(int hintRes, BasicObject selectedLocation, boolean isFrom) {
        Bundle args = new Bundle(3);
        args.putInt(ARG_HINT_RES, hintRes);
        args.putParcelable(ARG_SELECTED_LOCATION, selectedLocation);
        args.putBoolean(ARG_IS_FROM, isFrom);

        PickLocationFragment fragment = new PickLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectedLocation = getArguments().getParcelable(ARG_SELECTED_LOCATION);
        mIsFrom = getArguments().getBoolean(ARG_IS_FROM);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pick_location, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commonInitToolbar(mToolbar);
        setupRecyclerView();
        setupClearButton();
        setupSearchField();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the views; the receiver checks for null so a broadcast after this point
        // does nothing.
        mAdapter = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started and unregistered again in onStop.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver,
                new IntentFilter("se.sj.android.intent.action.LOCATION_CHANGED"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here keeps a search that ends while the fragment is stopped from pushing
        // results into the adapter.
        cancelFlow();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }

    private void cancelFlow() {
        ApiUtils.cancel(mFlow);
        mFlow = null;
    }

    private void setupSearchField() {
        // Focus goes to the search field so the user can type at once.
        mSearchField.requestFocus();
        mSearchField.setHint(getArguments().getInt(ARG_HINT_RES));
    }

    private void setupRecyclerView() {
        mAdapter = new PickLocationAdapter(mRecyclerView.getContext());
        mAdapter.setItemClickListener(this);
        LayoutManager layoutManager = new LayoutManager(mRecyclerView.getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting a drag hides the keyboard so more of the list is visible while
                // scrolling.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    UiUtils.hideSoftInputMethod(getActivity());
                }
            }
        });
    }

    private void setupClearButton() {
        if (mClearButton != null) {
            updateClearButton();
            ViewGroup viewGroup = (ViewGroup) mClearButton.getParent();
            // The parent gets a LayoutTransition with no start delay, so the clear button animates
            // straight away as its visibility toggles.
            LayoutTransition transition = new LayoutTransition();
            transition.setStartDelay(LayoutTransition.APPEARING, 0);
            transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
            viewGroup.setLayoutTransition(transition);
            mClearButton.setImageDrawable(
                    ThemeUtils.getAttrTintedDrawable(mClearButton.getContext(), R.drawable.ic_clear_white_24dp,
                            android.R.attr.textColorPrimary));
        }
    }

    @OnClick(R.id.clear)
    void clearInput() {
        // Emptying the field fires onTextChanged, which brings back the suggestion list and hides
        // this button.
        mSearchField.setText("");
    }

    @OnTextChanged(R.id.search_field)
    @SuppressWarnings("unused")
    void onTextChanged() {
        updateAdapter();
        updateClearButton();
    }

    @Override
    public void onItemClicked(PickLocationAdapter.State state, ViewHolder holder) {
        // The holder's current adapter position is looked up in the same state passed in with the
        // click.
        Object data = state.getAdapterItem(holder.getAdapterPosition());
        if (data instanceof PickLocationAdapter.UseCurrentLocationsButton) {
            // The button row returns no result; it only leads to the permission prompt.
            fetchLocation();
        } else {
            finishWithObject(data);
        }
    }

    private void fetchLocation() {
        // The permission is requested only when the location manager says to ask; otherwise the
        // click does nothing here.
        if (LocationManager.getInstance(getContext()).shouldAskForPermission(getActivity())) {
            requestPermissions(new String[]{ACCESS_FINE_LOCATION}, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    protected void onPermissionGranted(String permission) {
        super.onPermissionGranted(permission);
        // On a grant only the button rows are rebound, so their spinner follows the location
        // updates; the item-count check skips an empty list.
        if (permission.equals(ACCESS_FINE_LOCATION) && mAdapter.getItemCount() > 0) {
            mAdapter.reloadVisibleItemsOfType(PickLocationAdapter.UseCurrentLocationsButton.class, mRecyclerView);
        }
    }

    @Override
    protected void onPermissionDenied(String permission) {
        super.onPermissionDenied(permission);
        // When the button no longer applies after a denial, only the nearby section is dropped,
        // leaving the rest of the list as it is.
        if (permission.equals(ACCESS_FINE_LOCATION) && !shouldShowLocationsButton()) {
            mAdapter.addOperation(new RemoveNearbySection());
        }
    }

    /**
     * Returns true only for a location or a search result; the placeholder and header text give
     * false so callers can keep looking.
     */
    private boolean finishWithObject(Object data) {
        ApiLocation location;
        if (data instanceof ApiLocation) {
            location = (ApiLocation) data;
        } else if (data instanceof FilterResult) {
            location = ((FilterResult<ApiLocation>) data).location;
        } else {
            return false;
        }
        // The location is wrapped with Parcels.wrap, so the receiver must unwrap the extra the
        // same way.
        Intent intent = new Intent().putExtra("se.sj.android.intent.extra.LOCATION", Parcels.wrap(location));
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
        return true;
    }

    @OnEditorAction(R.id.search_field)
    @SuppressWarnings("unused")
    boolean onEditorAction(int actionId) {
        // On Go the first row that is a location or search result is returned, e.g. the top sorted
        // match for "Sto"; when no row qualifies, false is returned and the screen stays open.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            UiUtils.hideSoftInputMethod(getActivity());
            PickLocationAdapter.State state = mAdapter.getState();
            for (int i = 0; i < mAdapter.getItemCount(); i++) {
                if (finishWithObject(state.getAdapterItem(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private void updateAdapter() {
        // Any earlier search is cancelled first so an older, slower result cannot overwrite a
        // newer one.
        cancelFlow();
        // Nothing runs until the view is bound and the reference data cache has locations;
        // onLocationsUpdated calls this again once they arrive.
        if (mSearchField != null &&
                TravelReferenceDataCache.getInstance(getContext()).hasLocations()) {
            String filter = mSearchField.getText().toString();
            List<FilterResult<ApiLocation>> previousResult = null;
            PickLocationAdapter.State state = mAdapter.getState();
            // When the new text extends the text the shown results were built from, filtering
            // starts from those results instead of all locations: with results shown for "St",
            // typing "Sto" passes the startsWith check and only the "St" matches are filtered
            // again, while "Sa" fails it and the full list is filtered.
            if (StringUtils.hasContent(filter) &&
                    StringUtils.hasContent(state.filter) &&
                    filter.startsWith(state.filter)) {
                // Section 0 holds the matches whenever state.filter has content, because
                // SetLocationsOperation puts the matched section first and a non-empty filter only
                // comes from a search result, which always has matches set.
                previousResult =
                        new ArrayList(state.sections.get(0).items);
            }
            // A fresh flow each time, holding the current direction and selected location.
            mFlow = new SearchFlow(getContext(), mLocationFilterer, mIsFrom, mSelectedLocation);
            mFlow.start(new Pair<>(filter, previousResult),
                    new ParsedCallback<AdapterData>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            mFlow = null;
                        }

                        @Override
                        public void onSuccess(AdapterData body) {
                            super.onSuccess(body);
                            // Results are applied to the adapter as an operation rather than
                            // written into its state directly.
                            mAdapter.addOperation(new SetLocationsOperation(body));
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // Errors, including missing suggestions, are only logged; the list
                            // keeps what it showed before.
                            Timber.e(t, "Failed to filter suggestions");
                            ErrorUtils.logException(t);
                        }
                    });
        }
    }

    private void updateClearButton() {
        // INVISIBLE rather than GONE keeps the button's space in its parent's layout while the
        // field is empty.
        mClearButton.setVisibility(TextUtils.isEmpty(mSearchField.getText()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onLocationsUpdated(TravelReferenceDataCache cache, TravelReferenceDataCache.LocationsData cacheData) {
        // Rebuilds the list once locations are available, then stops observing, so only the first
        // update triggers a rebuild.
        updateAdapter();
        cache.unregisterObserver(this);
    }

    @Override
    public void onConsumerAttributesUpdated(TravelReferenceDataCache cache,
            TravelReferenceDataCache.ConsumerAttributesData data) {}

    /**
     * Uses the same test as fetchLocation, so the button is offered only while a click on it would
     * ask for permission.
     */
    private boolean shouldShowLocationsButton() {
        return LocationManager.getInstance(getContext()).shouldAskForPermission(getActivity());
    }

    /**
     * Holds either a search result (filter plus matchedLocations, other lists null) or suggestions
     * (empty filter, matchedLocations null); SetLocationsOperation builds sections from whichever
     * lists are set.
     */
    private static class AdapterData {
        public final String filter;
        public List<FilterResult<ApiLocation>> matchedLocations;
        public List<ApiLocation> near;
        public List<ApiLocation> tickets;
        public List<ApiLocation> other;

        private AdapterData(String filter) {
            this.filter = filter;
        }

        public AdapterData(LocationSuggestions suggestions) {
            this.filter = "";
            this.near = suggestions.near;
            this.tickets = suggestions.tickets;
            this.other = suggestions.other;
        }
    }

    /**
     * Turns a (query, previous matches) pair into AdapterData; the second element is null unless
     * updateAdapter found that the new text extends the shown one.
     */
    private static class SearchFlow extends Flow<Pair<String, List<FilterResult<ApiLocation>>>, AdapterData> {
        private final LocationFilterer<ApiLocation> mLocationFilterer;
        private final boolean mIsFrom;
        private final BasicObject mSelectedLocation;

        private SearchFlow(Context context, LocationFilterer<ApiLocation> filterer, boolean isFrom, BasicObject selectedLocation) {
            super(context);
            mLocationFilterer = filterer;
            mIsFrom = isFrom;
            mSelectedLocation = selectedLocation;
        }

        @Override
        protected Chain<AdapterData> createChain(Pair<String, List<LocationFilterer.FilterResult<ApiLocation>>> input) {
            return new Chain<>(input)
                    .link(new BackgroundLink<Pair<String, List<LocationFilterer.FilterResult<ApiLocation>>>, AdapterData>() {
                        @Override
                        public void async(Pair<String, List<LocationFilterer.FilterResult<ApiLocation>>> input, ICallback<AdapterData> callback) {
                            // Without query text, suggestions are computed directly on the calling
                            // thread and passed to the callback, skipping performWork.
                            if (StringUtils.hasContent(input.first)) {
                                // filter in the background
                                super.async(input, callback);
                            } else {
                                LocationSuggestionStrategy strategy = LocationSuggestionStrategy.getInstance(context);
                                LocationSuggestions suggestions;
                                if (mIsFrom) {
                                    suggestions = strategy.getFromSuggestions(mSelectedLocation);
                                } else {
                                    suggestions = strategy.getToSuggestions(mSelectedLocation);
                                }
                                // A null result means the strategy had no location data, which is
                                // reported as an error instead of an empty list.
                                if (suggestions == null) {
                                    callback.onError(new IllegalStateException("Locations not loaded"));
                                } else {
                                    callback.onSuccess(new AdapterData(suggestions));
                                }
                            }
                        }

                        @Override
                        protected AdapterData performWork(Pair<String, List<FilterResult<ApiLocation>>> input) throws Exception {
                            AdapterData data = new AdapterData(input.first);
                            if (input.second != null) {
                                data.matchedLocations = mLocationFilterer.filterFilterResults(input.second, input.first);
                            } else {
                                List<ApiLocation> locations = TravelReferenceDataCache.getInstance(context).getLocations();
                                data.matchedLocations = mLocationFilterer.filterLocations(locations, input.first);
                            }
                            Collections.sort(data.matchedLocations);
                            return data;
                        }
                    });
        }
    }

    /**
     * Rebuilds every section from one AdapterData in a fixed order: matches, nearby (near list or,
     * for an empty query, the button), earlier trips with header, popular with header. An empty
     * query with no near locations, the button allowed, and tickets and other present gives the
     * button at 0 (nearbySection 0), trips at 1 (recentsSection 1) and popular at 2; a query such
     * as "Sto" gives only the matches section with both indices -1.
     */
    private class SetLocationsOperation extends AdapterState.Operation<PickLocationAdapter.State> {

        private final AdapterData mData;

        public SetLocationsOperation(AdapterData data) {
            mData = data;
        }

        @Override
        public boolean apply(PickLocationAdapter.State state) {
            List<PickLocationAdapter.Section> sections = new ArrayList<>(3);
            // Both indices are reset first so a section missing from this data leaves no stale
            // index.
            state.recentsSection = -1;
            state.nearbySection = -1;
            if (mData.matchedLocations != null) {
                // Each list is copied into a new ArrayList, so changes to a section's items leave
                // the AdapterData lists untouched.
                sections.add(new PickLocationAdapter.Section(new ArrayList(mData.matchedLocations)));
            }
            if (!CollectionUtils.isEmpty(mData.near)) {
                // The current size is the index this section is about to take.
                state.nearbySection = sections.size();
                sections.add(new PickLocationAdapter.Section(new ArrayList(mData.near)));
            } else if (shouldShowLocationsButton() && !StringUtils.hasContent(mData.filter)) {
                state.nearbySection = sections.size();
                Object locationsButton = new PickLocationAdapter.UseCurrentLocationsButton();
                sections.add(new PickLocationAdapter.Section(new ArrayList(Collections.singletonList(locationsButton))));
            }
            if (!CollectionUtils.isEmpty(mData.tickets)) {
                state.recentsSection = sections.size();
                sections.add(new PickLocationAdapter.Section(getText(R.string.header_earlier_trips), new ArrayList(mData.tickets)));
            }
            if (!CollectionUtils.isEmpty(mData.other)) {
                sections.add(new PickLocationAdapter.Section(getText(R.string.header_popular_locations), new ArrayList(mData.other)));
            }
            // Stored with the sections so the next updateAdapter can test whether the new text
            // extends it.
            state.filter = mData.filter;
            state.setSections(sections);
            // Deferred so the scroll to the top runs after apply returns and the new sections are
            // in place.
            ThreadUtils.defer(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.scrollToPosition(0);
                }
            });
            return true;
        }
    }

    private class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the location-change action is handled, the one action registered in onStart.
            switch (intent.getAction()) {
            case "se.sj.android.intent.action.LOCATION_CHANGED":
                if (mAdapter != null) {
                    // Only the suggestions view depends on the current position, so a typed search
                    // is left alone; otherwise visible rows are rebound (spinner, distances) and
                    // the suggestions rebuilt for the new position.
                    if (!StringUtils.hasContent(mAdapter.getState().filter)) {
                        mAdapter.reloadVisibleItems(mRecyclerView);
                        updateAdapter();
                    }
                }
                break;
            }
        }
    }

    /**
     * Drops the nearby section in place; returns false when there is none.
     */
    private class RemoveNearbySection extends AdapterState.Operation<PickLocationAdapter.State> {

        @Override
        public boolean apply(PickLocationAdapter.State state) {
            if (state.nearbySection < 0) {
                return false;
            } else {
                state.removeSection(state.nearbySection);
                state.nearbySection = -1;
                // SetLocationsOperation always places earlier trips after nearby, so removing
                // nearby moves that section down by one.
                state.recentsSection--;
                state.notifyDataSetChanged();
                return true;
            }
        }
    }
}
