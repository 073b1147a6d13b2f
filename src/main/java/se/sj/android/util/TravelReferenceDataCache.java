/*
 * Holds the locations list and the consumer attributes for the whole app, each loaded by its own
 * fetch-and-cache flow and replaced as results arrive. Registering the first observer calls
 * refresh, which starts a flow for each piece whose data is missing or only from the file cache
 * and whose previous flow has finished. Each flow's onProgress hands its result to setLocations or
 * setConsumerAttributes, which apply shouldStore and then notify every observer on the main
 * thread. Getters read one snapshot of the volatile data fields and return empty lists or null
 * until data exists. Low memory with no observers drops only the locations.
 */
package se.sj.android.util;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.crashlytics.android.Crashlytics;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.ProgressableParsedCallback;
import se.sj.android.api.flows.FetchAndCacheFlow;
import se.sj.android.api.objects.ApiLocation;
import se.sj.android.api.objects.ConsumerAttributes;
import se.sj.android.api.objects.Locations;
import se.sj.android.api.services.TravelReferenceDataApiService;
import se.sj.android.purchase.locations.LocationFilterer;

import timber.log.Timber;

/**
 * Caches travel reference data: the available locations and the consumer attributes. Each piece of data
 * has a separate flow that loads it from the file cache and the API.
 */
public class TravelReferenceDataCache extends AbsCache<ITravelReferenceDataObserver> {

    private static TravelReferenceDataCache sInstance = null;

    /**
     * File-cache names that the two flows return from getCacheFilename.
     */
    private static final String LOCATIONS = "locations.json";
    private static final String CONSUMER_ATTRIBUTES = "consumerattributes.json";

    private final TravelReferenceDataApiService mService;

    /**
     * Written only on the main thread by setLocations and clear, while the getters read it without
     * locking; volatile makes each new container visible to those readers.
     */
    private volatile LocationsData mLocationsData;
    /**
     * Set when refresh starts a flow and reset to null by its onComplete callback or by clear;
     * shouldRefresh treats a null or finished flow as free to replace.
     */
    private LocationsFlow mLocationsFlow;

    private volatile ConsumerAttributesData mConsumerAttributes;
    private ConsumerAttributesFlow mConsumerAttributesFlow;

    /**
     * Returns the shared instance, creating it if needed.
     */
    public static TravelReferenceDataCache getInstance(Context context) {
        // Don't lock
        if (sInstance != null) {
            // Fast path that skips the lock once the instance exists.
            return sInstance;
        }
        // Lock if instance isn't ready
        synchronized (TravelReferenceDataCache.class) {
            // Check again inside lock, we don't need to create the object if it already exists
            if (sInstance == null) {
                // Checked again under the lock so two threads that both saw null don't each build
                // an instance; the application context keeps the singleton from holding a
                // shorter-lived one.
                sInstance = new TravelReferenceDataCache(context.getApplicationContext());
            }
            return sInstance;
        }
    }

    private TravelReferenceDataCache(Context context) {
        super(context);
        mService = new TravelReferenceDataApiService(context);
    }

    /**
     * Reached through onLowMemory once no observer remains. Cancels any running locations flow and
     * drops the locations so the next refresh loads them again; consumer attributes and their flow
     * stay as they are.
     */
    @Override
    protected void clear() {
        ApiUtils.cancel(mLocationsFlow);
        mLocationsFlow = null;

        mLocationsData = null;
    }

    @Override
    protected void onObserverAdded(ITravelReferenceDataObserver observer) {
        super.onObserverAdded(observer);
        if (mLocationsData != null) {
            observer.onLocationsUpdated(this, mLocationsData);
        }
        if (mConsumerAttributes != null) {
            observer.onConsumerAttributesUpdated(this, mConsumerAttributes);
        }
    }

    @Override
    public void refresh() {
        ThreadUtils.ensureMainThread();

        // A flow starts only when the data is absent or came from the file cache and no earlier
        // flow is still running; with fresh API data held this is skipped even if no flow exists.
        if (shouldRefresh(mLocationsFlow, mLocationsData)) {
            mLocationsFlow = new LocationsFlow(context);
            mLocationsFlow.start();
        }

        if (shouldRefresh(mConsumerAttributesFlow, mConsumerAttributes)) {
            mConsumerAttributesFlow = new ConsumerAttributesFlow();
            mConsumerAttributesFlow.start();
        }
    }

    /**
     * Loads Locations under the LOCATIONS file name and from the service call, wrapping each
     * result with its fromCache flag in a LocationsData.
     */
    private class LocationsFlow extends FetchAndCacheFlow<Locations, LocationsData> {
        public LocationsFlow(Context context) {
            super(context);
        }

        public LocationsFlow start() {
            return (LocationsFlow) super.start(null, new ProgressableParsedCallback<LocationsData, Void>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // Clearing the field lets the next refresh start a new flow.
                    mLocationsFlow = null;
                }

                @Override
                public void onError(final Throwable error) {
                    super.onComplete();
                    Timber.e(error, "Failed to fetch locations");
                }

                @Override
                public void onProgress(final LocationsData result) {
                    super.onProgress(result);
                    // Every reported result, cached or fresh, goes through setLocations, which
                    // decides whether to keep it.
                    setLocations(result);
                }
            });
        }

        @Override
        protected Call<Locations> createCall() {
            return mService.getLocations();
        }

        @Override
        protected String getCacheFilename() {
            return LOCATIONS;
        }

        @Override
        protected TypeToken<Locations> getCacheDataType() {
            // The anonymous subclass keeps the generic type so Gson can read the cached file back
            // as Locations.
            return new TypeToken<Locations>(){};
        }

        @Override
        protected LocationsData createCacheDataContainer(Locations cacheData, boolean fromCache) {
            return new LocationsData(cacheData, fromCache);
        }
    }

    public boolean hasLocations() {
        return mLocationsData != null;
    }

    public List<ApiLocation> getLocations() {
        // Reads the volatile field once so the null check and the return use the same container
        // even if it is replaced in between.
        LocationsData cacheData = mLocationsData;
        return cacheData == null ? Collections.<ApiLocation>emptyList() : cacheData.locations;
    }

    /**
     * Searches for the location. Null is returned if the location is not available
     */
    public ApiLocation findLocation(String locationNeedle) {
        LocationsData cacheData = mLocationsData;
        // Exact id match against the map built in LocationsData; an unknown id also gives null.
        return cacheData == null ? null : cacheData.locationsById.get(locationNeedle);
    }

    /**
     * Searches for the location strictly (ignoring case differences since it's lower-cased) determined by name from the loaded locations list.
     *
     * @see #findLocation(String)
     */
    public ApiLocation findLocationByName(String locationNeedle) {
        LocationsData cacheData = mLocationsData;
        // The needle is lower-cased to match the keys, which hold lower-cased names and synonyms;
        // it must not be null.
        return cacheData == null ? null : cacheData.locationsByName.get(locationNeedle.toLowerCase());
    }

    public List<ApiLocation> getFrequentLocations() {
        LocationsData cacheData = mLocationsData;
        return cacheData == null ? Collections.<ApiLocation>emptyList() : cacheData.frequentLocations;
    }

    /**
     * One Locations result with its lookup maps and sorted popular list built once in the
     * constructor, exposed only through unmodifiable views so readers on any thread can share it.
     */
    public static class LocationsData extends FetchAndCacheFlow.CacheData<Locations> {

        public final List<ApiLocation> locations;
        public final Map<String, ApiLocation> locationsById;
        public final Map<String, ApiLocation> locationsByName;
        public final List<ApiLocation> frequentLocations;

        public LocationsData(Locations data, boolean fromCache) {
            super(fromCache, data);
            // The indexing below must run off the main thread; setLocations later takes the
            // finished object on the main thread.
            ThreadUtils.ensureNotMainThread();
            this.locations = Collections.unmodifiableList(data.locations);
            locationsById = locationsById(this.locations);
            locationsByName = locationsByName(this.locations);
            List<ApiLocation> frequentLocations = LocationFilterer.filterPopularLocations(this.locations);
            // Sorts the filtered list in place by ApiLocation's natural order before wrapping it.
            Collections.sort(frequentLocations);
            this.frequentLocations = Collections.unmodifiableList(frequentLocations);
        }

        /**
         * Create a map data structure, indexed by location ID for fast access.
         */
        private static Map<String, ApiLocation> locationsById(Collection<ApiLocation> list) {
            // Sized to the list; a later location with the same id replaces an earlier one.
            final Map<String, ApiLocation> ret = new ArrayMap<>(list.size());
            for (final ApiLocation location : list) {
                ret.put(location.location.getId(), location);

            }
            return Collections.unmodifiableMap(ret);
        }

        /**
         * Create a map data structure, indexed by location name for fast access.
         */
        private static Map<String, ApiLocation> locationsByName(Collection<ApiLocation> list) {
            // Capacity counts every name plus every synonym, so three locations where one has two
            // synonyms give 3 + 2 = 5 slots.
            int size = list.size();
            for (final ApiLocation location : list) {
                size += location.synonyms == null ? 0 : location.synonyms.size();
            }
            final Map<String, ApiLocation> ret = new ArrayMap<>(size);
            for (final ApiLocation location : list) {
                // Keys are lower-cased so lookups ignore case; a synonym equal to another
                // location's name overwrites that entry, since the last put wins.
                ret.put(location.location.getName().toLowerCase(), location);
                if (location.synonyms != null) {
                    for (final String synonym : location.synonyms) {
                        ret.put(synonym.toLowerCase(), location);
                    }
                }
            }
            return Collections.unmodifiableMap(ret);
        }
    }

    /**
     * Same pattern as LocationsFlow, for ConsumerAttributes stored under the CONSUMER_ATTRIBUTES
     * file name.
     */
    private class ConsumerAttributesFlow extends FetchAndCacheFlow<ConsumerAttributes, ConsumerAttributesData> {

        public ConsumerAttributesFlow() {
            super(TravelReferenceDataCache.this.context);
        }

        @Override
        protected ConsumerAttributesData createCacheDataContainer(ConsumerAttributes cacheData, boolean fromCache) {
            return new ConsumerAttributesData(cacheData, fromCache);
        }

        public ConsumerAttributesFlow start() {
            super.start(null, new ProgressableParsedCallback<ConsumerAttributesData, Void>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                    // Lets the next refresh start a new flow once this one has finished.
                    mConsumerAttributesFlow = null;
                }

                @Override
                public void onError(final Throwable error) {
                    super.onError(error);
                    Timber.e(error, "Failed to fetch consumer attributes");
                }

                @Override
                public void onProgress(final ConsumerAttributesData result) {
                    super.onProgress(result);
                    // Results pass through setConsumerAttributes, which applies shouldStore before
                    // keeping them.
                    setConsumerAttributes(result);
                }
            });

            return this;
        }

        @Override
        protected Call<ConsumerAttributes> createCall() {
            return mService.getConsumerAttributes();
        }

        @Override
        protected String getCacheFilename() {
            return CONSUMER_ATTRIBUTES;
        }

        @Override
        protected TypeToken<ConsumerAttributes> getCacheDataType() {
            return new TypeToken<ConsumerAttributes>(){};
        }
    }

    public ConsumerAttributes getConsumerAttributes() {
        ConsumerAttributesData cacheData = mConsumerAttributes;
        // Null until a result has been stored.
        return cacheData == null
                ? null
                : cacheData.data;
    }

    /**
     * Also false when a container exists but holds null data, whereas hasLocations checks only the
     * container.
     */
    public boolean hasConsumerAttributes() {
        return getConsumerAttributes() != null;
    }

    /**
     * Pairs the attributes with their fromCache flag, which shouldRefresh and shouldStore read.
     */
    public static class ConsumerAttributesData extends FetchAndCacheFlow.CacheData<ConsumerAttributes> {
        public ConsumerAttributesData(ConsumerAttributes data, boolean fromCache) {
            super(fromCache, data);
        }
    }

    private void notifyObserversOfLocations(LocationsData data) {
        ThreadUtils.ensureMainThread();

        // observers is a copy-on-write list, so an observer may unregister during this loop
        // without breaking the iteration.
        for (ITravelReferenceDataObserver observer : observers) {
            observer.onLocationsUpdated(this, data);
        }
    }

    private void notifyObserversOfConsumerAttributes(ConsumerAttributesData data) {
        ThreadUtils.ensureMainThread();

        for (ITravelReferenceDataObserver observer : observers) {
            observer.onConsumerAttributesUpdated(this, data);
        }
    }

    private void setLocations(LocationsData result) {
        ThreadUtils.ensureMainThread();

        // A cached result is dropped only when fresh API data is already held; fresh over cached,
        // cached over nothing and cached over cached all replace the current container.
        if (shouldStore(mLocationsData, result)) {
            if (mLocationsData == null) {
                // Logged only for the first container since start or since the last clear.
                Crashlytics.log("Locations loaded");
            }
            // Stored before notifying, so an observer that calls the getters sees the new data.
            mLocationsData = result;
            notifyObserversOfLocations(result);
        }
    }

    private void setConsumerAttributes(ConsumerAttributesData result) {
        ThreadUtils.ensureMainThread();

        // Same rule as for locations: cached data never replaces fresh data.
        if (shouldStore(mConsumerAttributes, result)) {
            if (mConsumerAttributes == null) {
                Crashlytics.log("Consumer attributes loaded");
            }
            // Stored before the observers are told, so getConsumerAttributes already returns this
            // result inside their callbacks.
            mConsumerAttributes = result;
            notifyObserversOfConsumerAttributes(result);
        }
    }
}
