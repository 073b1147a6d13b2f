/*
 * Lets the user pick a station from a search list and returns it as the activity result. Each text
 * change cancels the running SearchTask and starts a new one on a background executor. Its
 * AdapterData comes back through onSearchResult and is applied to the adapter as a
 * SetLocationsOperation, which lays out sections for matches, nearby stations or a use-location
 * button, recent picks and all stations. No search runs until StationsDataCache has delivered
 * station data to the observer registered in onStart. A numeric entry becomes a train row that
 * either returns the train number or opens that train's details.
 */
package se.sj.android.traffic;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.melsanor.apputils.ui.recyclerview.AdapterState;
import com.melsanor.apputils.ui.recyclerview.IRecyclerViewItemClickListener;
import com.google.android.gms.location.LocationListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.LocalDate;

import se.sj.android.BaseActivity;
import se.sj.android.R;
import se.sj.android.api.objects.Station;
import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.preferences.Preferences;
import se.sj.android.purchase.locations.LocationFilterer;
import se.sj.android.purchase.locations.PickLocationAdapter;
import se.sj.android.util.AsyncUtils;
import se.sj.android.util.LocationManager;
import se.sj.android.util.Parcels;
import se.sj.android.util.StringUtils;
import se.sj.android.util.ThemeUtils;
import se.sj.android.util.UiUtils;

import timber.log.Timber;

/**
 * A location picker for stations.
 * Contains autocompletion and distance from current location.
 */
public class PickStationActivity extends BaseActivity implements IRecyclerViewItemClickListener<PickStationAdapter.State,RecyclerView.ViewHolder>, LocationListener, IStationsDataObserver
{
    /**
     * Request code for the location permission prompt; onRequestPermissionsResult ignores results
     * with any other code.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;

    /**
     * Upper bound on nearby stations, used both when a location fix arrives and when SearchTask
     * builds the empty-filter listing.
     */
    private static final int MAX_NEARBY_LOCATIONS = 3;

    /**
     * Cap on stored recent station IDs; addRecentSearch drops the oldest entries beyond it.
     */
    private static final int MAX_RECENT_SEARCHES = 5;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.search_field) EditText mSearchField;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.action_clear) ImageButton mClearButton;

    private Preferences mPreferences;

    private String mHint;

    private boolean mShouldSearchForTrains;
    private boolean mShouldReturnTrainAsFilter;
    private PickStationAdapter mAdapter;
    /**
     * Stays null until onStationsUpdated; while it is null, updateAdapter starts no search and a
     * location fix does not fill the nearby section.
     */
    private StationsDataCache.StationsData mStationsData;
    /**
     * Null until the first fix; decides whether the nearby section lists stations or shows the
     * use-location button.
     */
    private Location mLastKnownLocation;
    private LocationManager mLocationManager;
    /**
     * Running search, cancelled on the next text change and cleared when its result is delivered.
     */
    private SearchTask mCurrentTask;
    /**
     * Station IDs as strings, most recent first, loaded from preferences in onCreate; SearchTask
     * reads this same list instance rather than a copy.
     */
    private final LinkedList<String> mRecentSearches = new LinkedList<>();

    /**
     * Shared with each SearchTask, which uses it on a background thread.
     */
    private final LocationFilterer<Station> mLocationFilterer = new LocationFilterer<>();

    /**
     * The hint is a string resource ID; the extra keys here must match the ones onCreate reads.
     */
    public static Intent createIntent(Context context, int hint, boolean shouldSearchForTrains, boolean shouldReturnTrainAsFilter)
    {
        return new Intent(context, PickStationActivity.class)
                .putExtra("se.sj.android.intent.extra.HINT", hint)
                .putExtra("se.sj.android.intent.extra.EXTRA_SHOULD_SEARCH_FOR_TRAINS", shouldSearchForTrains)
                .putExtra("se.sj.android.intent.extra.EXTRA_SHOULD_RETURN_TRAINS_AS_FILTER", shouldReturnTrainAsFilter);
    }

    @Override
    protected void onCreate(Bundle savedInstance)
    {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_pick_station);
        ButterKnife.bind(this);

        // A missing extra gives -1, which leaves mHint null so setupSearchField falls back to the
        // default hint.
        int hintId = getIntent().getIntExtra("se.sj.android.intent.extra.HINT", -1);
        if (hintId > -1)
        {
            mHint = getString(hintId);
        }

        mPreferences = Preferences.getInstance(this);
        mLocationManager = LocationManager.getInstance(this);

        // Loaded before any search runs so the first empty-filter listing can include recent
        // stations.
        mRecentSearches.addAll(mPreferences.getRecentStationSearches());

        // Without extras, train search is on and a picked train opens its details rather than
        // being returned.
        mShouldSearchForTrains = getIntent().getBooleanExtra("se.sj.android.intent.extra.EXTRA_SHOULD_SEARCH_FOR_TRAINS", true);
        mShouldReturnTrainAsFilter = getIntent().getBooleanExtra("se.sj.android.intent.extra.EXTRA_SHOULD_RETURN_TRAINS_AS_FILTER", false);

        setupAppBar();
        setupRecyclerView();
        setupClearButton();
        setupSearchField();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Mirrors onStart so no location or cache callback reaches a stopped activity.
        mLocationManager.unregisterLocationListener(this);
        StationsDataCache.getInstance(this).unregisterObserver(this);
    }

    @Override
    protected String getAnalyticsViewName()
    {
        return "VIEW_PURCHASE_SEARCH_STATION";
    }

    private void setupAppBar()
    {
        commonInitToolbar(mToolbar);
    }

    private void setupRecyclerView()
    {
        mAdapter = new PickStationAdapter(mRecyclerView.getContext());
        mAdapter.setItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        // Hides the keyboard as soon as the user starts dragging the list.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    UiUtils.hideSoftInputMethod(PickStationActivity.this);
                }
            }
        });
    }

    private void setupClearButton()
    {
        updateClearButton();

        // Zero start delays make the clear button's show and hide animations start at once.
        final ViewGroup showTransitionViewGroup = (ViewGroup) mClearButton.getParent();
        LayoutTransition transition = new LayoutTransition();
        transition.setStartDelay(LayoutTransition.APPEARING, 0);
        transition.setStartDelay(LayoutTransition.DISAPPEARING, 0);
        showTransitionViewGroup.setLayoutTransition(transition);

        // The clear icon is tinted with the theme's primary text color.
        mClearButton.setImageDrawable(ThemeUtils.getAttrTintedDrawable(mClearButton.getContext(), R.drawable.ic_clear_white_24dp, android.R.attr.textColorPrimary));
    }

    private void setupSearchField()
    {
        mSearchField.requestFocus();
        mSearchField.setHint(mHint != null ? mHint : getString(R.string.pick_station_search_hint));
    }

    private void updateClearButton()
    {
        // INVISIBLE rather than GONE keeps the button's space, so the field does not resize as
        // text appears.
        mClearButton.setVisibility(TextUtils.isEmpty(mSearchField.getText()) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Both registrations are undone in onStop; the cache observer also removes itself once
        // data arrives.
        mLocationManager.registerLocationListener(this);
        StationsDataCache.getInstance(this).registerObserver(this);
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // Only a single fix is used; the listener is removed before the location is stored.
        mLocationManager.unregisterLocationListener(this);
        mLastKnownLocation = location;

        // Without station data the fix is only stored; the next SearchTask uses it for the nearby
        // section.
        if (mStationsData != null)
        {
            final List locationsNear = mLocationFilterer.findLocationsNear(mStationsData.stations,
                                                                           location.getLatitude(),
                                                                           location.getLongitude(),
                                                                           MAX_NEARBY_LOCATIONS);

            // Replaces the nearby section in place. When no nearby section exists, for example
            // while a filter is typed, it returns false and leaves the state unchanged.
            mAdapter.addOperation(new AdapterState.Operation<PickStationAdapter.State>()
            {
                @Override
                public boolean apply(PickStationAdapter.State state)
                {
                    if (state.nearbySection == -1)
                    {
                        return false;
                    }

                    PickStationAdapter.Section section = new PickStationAdapter.Section(locationsNear);
                    state.replaceSection(state.nearbySection, section);
                    return true;
                }
            });
        }
    }

    /**
     * Setting empty text fires onTextChanged, which reruns the search with an empty filter.
     */
    @OnClick(R.id.action_clear) void clearInput()
    {
        mSearchField.setText("");
    }

    @OnTextChanged(R.id.search_field) void onTextChanged()
    {
        updateAdapter();
        updateClearButton();
    }

    private void updateAdapter()
    {
        // A task cancelled this way does not reach onPostExecute, so an older result cannot
        // overwrite a newer one.
        if (mCurrentTask != null)
        {
            mCurrentTask.cancel(true);
        }

        // Without station data no task starts; onStationsUpdated calls this again once data
        // arrives.
        if (mStationsData != null)
        {
            mCurrentTask = new SearchTask(this, mSearchField.getText().toString());
            mCurrentTask.executeOnExecutor(AsyncUtils.COMPUTATION_EXECUTOR);
        }
    }

    @Override
    public void onItemClicked(PickStationAdapter.State state, RecyclerView.ViewHolder viewHolder)
    {
        final Object obj = state.getAdapterItem(viewHolder.getAdapterPosition());
        if (obj instanceof PickStationAdapter.UseCurrentLocationsButton)
        {
            // This only prompts for permission when the location manager asks for it; fixes arrive
            // through the listener registered in onStart.
            fetchLocation();
        }
        else
        {
            // Types that finishWithObject does not handle return false, and the activity stays
            // open.
            finishWithObject(obj);
        }
    }

    private void fetchLocation()
    {
        if (mLocationManager.shouldAskForPermission(this))
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_PERMISSION);
        }
    }

    /**
     * Called when the activity is done and should return the picked item as result.
     *
     * @param obj the object
     * @return false if the object could not be handled
     */
    private boolean finishWithObject(Object obj)
    {
        Station station;
        if (obj instanceof Station)
        {
            station = (Station) obj;
        }
        else if (obj instanceof LocationFilterer.FilterResult)
        {
            // A filter match wraps the station, which is unwrapped here.
            station = ((LocationFilterer.FilterResult<Station>) obj).location;
        } else if (obj instanceof PickStationAdapter.TrainButton) {
            // Returns true in both branches: either the train number is returned and the activity
            // finishes, or train details open for today's date while this activity stays open.
            PickStationAdapter.TrainButton trainButton = (PickStationAdapter.TrainButton)obj;
            if (mShouldReturnTrainAsFilter) {
                setResult(Activity.RESULT_OK, new Intent()
                    .putExtra("se.sj.android.intent.extra.EXTRA_TRAIN_NUMBER", trainButton.trainNumber)
                );
                finish();
            } else {
                startActivity(TrainDetailsActivity.createIntent(this,
                        new TrainTimetableKey(trainButton.trainNumber, LocalDate.now()), true));
            }
            return true;
        }
        else
        {
            return false;
        }

        // A FilterResult whose station is null is rejected, so onEditorAction moves on to the next
        // item.
        if (station == null)
        {
            return false;
        }

        // The pick is recorded and persisted before the result is set.
        addRecentSearch(station);

        setResult(Activity.RESULT_OK, new Intent().putExtra("se.sj.android.intent.extra.STATION", Parcels.wrap(station)));
        finish();
        return true;
    }

    private void addRecentSearch(Station station)
    {
        // Removing the ID first moves a repeated pick to the front instead of duplicating it. For
        // example, [7, 3, 9] becomes [3, 7, 9] when 3 is picked again; a new pick on a full list
        // of five drops the last ID.
        final String locationId = Integer.toString(station.id);
        mRecentSearches.remove(locationId);
        mRecentSearches.addFirst(locationId);
        while (mRecentSearches.size() > MAX_RECENT_SEARCHES)
        {
            mRecentSearches.removeLast();
        }

        mPreferences.setRecentStationSearches(mRecentSearches);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only one permission is requested, so only the first grant result is checked.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0)
        {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if (mAdapter.getItemCount() > 0)
                {
                    // Rebinds the use-location rows so their progress bar reflects whether
                    // location updates are now being requested.
                    mAdapter.reloadVisibleItemsOfType(PickLocationAdapter.UseCurrentLocationsButton.class, mRecyclerView);
                }
            }
            else if (grantResults[0] == PackageManager.PERMISSION_DENIED)
            {
                // When the button no longer applies, for example because no prompt can be shown
                // again, the nearby section is removed.
                if (!shouldShowLocationsButton())
                {
                    //The user just declined a permission prompt. Remove the nearby section.
                    mAdapter.addOperation(new RemoveNearbySection());
                }
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cleared so that onSearchResult, which checks for null, skips its adapter update after
        // destruction.
        mAdapter = null;
    }

    /**
     * The button is shown only while there is no fix and a permission prompt is still wanted.
     */
    private boolean shouldShowLocationsButton()
    {
        return mLastKnownLocation == null && mLocationManager.shouldAskForPermission(this);
    }

    /**
     * On Go, items are tried from the top and the first one finishWithObject accepts is picked;
     * the use-location button is skipped because it returns false there. Returning false leaves
     * other actions unhandled here.
     */
    @OnEditorAction(R.id.search_field) boolean onEditorAction(int actionId)
    {
        if (actionId == EditorInfo.IME_ACTION_GO)
        {
            UiUtils.hideSoftInputMethod(this);

            PickStationAdapter.State state = mAdapter.getState();
            for (int i = 0; i < mAdapter.getItemCount(); ++i)
            {
                final Object obj = state.getAdapterItem(i);
                if (finishWithObject(obj))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Drops the nearby section and moves the recents index down with it. For example, nearby 0 and
     * recents 1 become nearby -1 and recents 0.
     */
    private class RemoveNearbySection extends AdapterState.Operation<PickStationAdapter.State>
    {
        @Override
        public boolean apply(PickStationAdapter.State state)
        {
            if (state.nearbySection < 0)
            {
                return false;
            }

            if (state.nearbySection != 0)
            {
                throw new AssertionError("Nearby section must be the first section");
            }

            //If there's a recents section, it will come after the nearby section
            //already existing in the adapter. Thus, we must decrement the index.
            if (state.recentsSection > state.nearbySection)
            {
                --state.recentsSection;
            }

            state.removeSection(state.nearbySection);
            // -1 marks the section as absent, so later location fixes no longer replace it.
            state.nearbySection = -1;
            return true;
        }
    }

    /**
     * Runs on the main thread from SearchTask.onPostExecute; it scrolls to the top so the first
     * match is visible.
     */
    private void onSearchResult(AdapterData result)
    {
        mCurrentTask = null;

        if (mRecyclerView != null)
        {
            mRecyclerView.scrollToPosition(0);
        }

        if (mAdapter != null)
        {
            mAdapter.addOperation(new SetLocationsOperation(result));
        }
    }

    @Override
    public void onStationsUpdated(StationsDataCache cache, StationsDataCache.StationsData stationsData)
    {
        // A one-shot update: the observer removes itself, so later cache changes are not seen
        // until onStart registers it again.
        mStationsData = stationsData;
        updateAdapter();
        cache.unregisterObserver(this);
    }

    /**
     * Snapshots the activity's data on the main thread, filters in the background and holds the
     * activity weakly, delivering the result only if the activity can still be reached.
     */
    private static class SearchTask extends AsyncTask<Void, Void, AdapterData>
    {
        private final WeakReference<PickStationActivity> mActivity;

        private final StationsDataCache.StationsData mStationsData;
        private final LocationFilterer<Station> mLocationFilterer;
        private final LinkedList<String> mRecentSearches;
        private final Location mLastKnownLocation;

        private final String mFilter;
        private final ArrayList<LocationFilterer.FilterResult<Station>> mPreviousResult;

        private SearchTask(PickStationActivity activity, String filter)
        {
            mActivity = new WeakReference<>(activity);

            mStationsData = activity.mStationsData;
            mLocationFilterer = activity.mLocationFilterer;
            mRecentSearches = activity.mRecentSearches;
            mLastKnownLocation = activity.mLastKnownLocation;

            mFilter = filter;

            // state.filter is the filter of the last applied result, which is compared with the
            // new one below.
            PickStationAdapter.State state = activity.mAdapter.getState();

            //We can reuse the result from a previous search if the filter only has been appended
            //to compared to an existing search and contains no digits.
            if (!StringUtils.containsDigit(mFilter) && StringUtils.hasContent(filter) && StringUtils.hasContent(state.filter) && filter.startsWith(state.filter))
            {
                // The new filter extends the previous one and has no digits, so the previous one
                // had none and produced no train row; section 0 therefore held its sorted matches.
                // For example, typing "Stoc" after "Sto" re-filters only the matches for "Sto".
                mPreviousResult = new ArrayList<>((List) state.sections.get(0).items);
            }
            else
            {
                mPreviousResult = null;
            }
        }

        @Override
        protected AdapterData doInBackground(Void... params)
        {
            AdapterData result = new AdapterData(mFilter);

            if (mPreviousResult != null)
            {
                //Re-evaluating previous result against the new filter option.
                result.matchedLocations = mLocationFilterer.filterFilterResults(mPreviousResult, mFilter);
                Collections.sort(result.matchedLocations);
            }
            else if (mStationsData == null)
            {
                // Without station data there is nothing to list, and a null result is delivered.
                result = null;
            }
            else if (StringUtils.hasContent(mFilter))
            {
                result.matchedLocations = getMatchedStations(mStationsData.stations);
            }
            else
            {
                // An empty filter lists all stations, plus nearby stations when a fix exists and
                // resolved recent picks.
                final List<Station> stations = mStationsData.stations;

                result.popularLocations = stations;
                result.stations = getNearbyStations(stations);
                result.recentStations = getRecentStations();
            }

            return result;
        }

        private List<Station> getNearbyStations(List<Station> allStations)
        {
            // Null when there is no fix, which lets SetLocationsOperation show the use-location
            // button instead.
            return mLastKnownLocation == null ? null : mLocationFilterer.findLocationsNear(allStations,
                                                                                           mLastKnownLocation,
                                                                                           MAX_NEARBY_LOCATIONS);
        }

        private List<Station> getRecentStations()
        {
            // IDs that no longer resolve to a station are logged and skipped; an empty list
            // becomes null so no recents section is added.
            List<Station> recents = new ArrayList<>(mRecentSearches.size());
            for (String id : mRecentSearches)
            {
                Station location = mStationsData.locationsById.get(id);
                if (location == null)
                {
                    Timber.w("Station with ID %s not found", id);
                }
                else
                {
                    recents.add(location);
                }
            }

            if (recents.isEmpty())
            {
                recents = null;
            }

            return recents;
        }

        private List<LocationFilterer.FilterResult<Station>> getMatchedStations(List<Station> allStations)
        {
            final List<LocationFilterer.FilterResult<Station>> result = mLocationFilterer.filterLocations(allStations, mFilter);
            // Sorted by FilterResult's own ordering before it reaches the adapter.
            Collections.sort(result);
            return result;
        }

        @Override
        protected void onPostExecute(AdapterData result)
        {
            PickStationActivity activity = mActivity.get();
            if (activity != null)
            {
                activity.onSearchResult(result);
            }
        }
    }

    /**
     * Search output handed from SearchTask to SetLocationsOperation; each list left null omits its
     * section.
     */
    private static class AdapterData
    {
        public final String filter;
        public List<LocationFilterer.FilterResult<Station>> matchedLocations;
        public List<Station> stations;
        public List<Station> popularLocations;
        public List<Station> recentStations;

        private AdapterData(String filter)
        {
            this.filter = filter;
        }
    }

    /**
     * An operation that sets the locations of an PickStationAdapter using the data in the
     * provided search result.
     */
    private class SetLocationsOperation extends AdapterState.Operation<PickStationAdapter.State>
    {
        private final AdapterData mData;

        public SetLocationsOperation(AdapterData result)
        {
            this.mData = result;
        }

        @Override
        public boolean apply(PickStationAdapter.State state)
        {
            // Rebuilds every section, resetting both section indexes and setting each to the list
            // position at which its section is added.
            List<PickStationAdapter.Section> sections = new ArrayList<>(3);
            state.recentsSection = -1;
            state.nearbySection = -1;

            Integer trainNumber = parseFilterAsTrainNumber(mData.filter);

            // A train number with train search enabled shows a single train row and nothing else.
            // For example, a filter of "123" yields a lone TrainButton for 123.
            if (trainNumber != null && mShouldSearchForTrains) {
                PickStationAdapter.TrainButton trainButton = new PickStationAdapter.TrainButton(String.valueOf(trainNumber), mShouldReturnTrainAsFilter);
                sections.add(new PickStationAdapter.Section(new ArrayList<Object>(Collections.singletonList(trainButton))));
            } else {
                if (mData.matchedLocations != null) {
                    sections.add(new PickStationAdapter.Section(new ArrayList<Object>(mData.matchedLocations)));
                }

                if (mData.stations != null) {
                    // The order is matches, then nearby stations or the button, then recents, then
                    // all stations; with an empty filter there are no matches, so nearby is at
                    // index 0, which RemoveNearbySection relies on.
                    state.nearbySection = sections.size();
                    sections.add(new PickStationAdapter.Section(new ArrayList<Object>(mData.stations)));
                } else if (shouldShowLocationsButton() && mData.filter.isEmpty()) {
                    state.nearbySection = sections.size();
                    PickStationAdapter.UseCurrentLocationsButton button = new PickStationAdapter.UseCurrentLocationsButton();
                    sections.add(new PickStationAdapter.Section(new ArrayList<Object>(Collections.singletonList(button))));
                }

                if (mData.recentStations != null) {
                    state.recentsSection = sections.size();
                    sections.add(new PickStationAdapter.Section(new ArrayList<Object>(mData.recentStations)));
                }

                if (mData.popularLocations != null) {
                    sections.add(new PickStationAdapter.Section(new ArrayList<Object>(mData.popularLocations)));
                }
            }

            // Stored so the next SearchTask can test whether its filter extends this one.
            state.filter = mData.filter;
            state.setSections(sections);
            return true;
        }
    }

    /**
     * Lower-cases the filter, strips a leading localized word for train, trims it and parses the
     * rest as an int. It returns null when the filter is empty or the rest is not a number; "42"
     * gives 42, "42a" gives null, and parseInt also accepts a sign, so "-5" gives -5.
     */
    private Integer parseFilterAsTrainNumber(String filter)
    {
        Integer trainNumber = null;
        if (!TextUtils.isEmpty(filter))
        {
            filter = filter.toLowerCase();

            final String trainWord = this.getString(R.string.train).toLowerCase();
            if(filter.startsWith(trainWord))
            {
                filter = filter.substring(trainWord.length());
            }

            try
            {
                trainNumber = Integer.parseInt(filter.trim());
            }
            catch (NumberFormatException ignore)
            {
            }
        }
        return trainNumber;
    }
}
