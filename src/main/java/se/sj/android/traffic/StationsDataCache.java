/*
 * Process-wide cache of the station list, loaded through a FetchAndCacheFlow that is set up with a
 * cache file name, a Gson type for Stations and the fetchStations call. Each value the flow
 * reports is passed to shouldStore. Accepted values replace mStationsData and are sent to all
 * observers, and a newly added observer receives the current data at once. refresh and
 * notifications must run on the main thread. StationsData precomputes a read-only station list, a
 * sorted list of popular stations and a lookup by id.
 */
package se.sj.android.traffic;

import android.content.Context;

import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

import se.sj.android.api.ApiUtils;
import se.sj.android.api.ProgressableParsedCallback;
import se.sj.android.api.flows.FetchAndCacheFlow;
import se.sj.android.api.objects.Station;
import se.sj.android.api.objects.Stations;
import se.sj.android.api.services.TrafficApiService;
import se.sj.android.purchase.locations.LocationFilterer;
import se.sj.android.util.AbsCache;

public class StationsDataCache
extends AbsCache<IStationsDataObserver>
{
    private static final String STATIONS = "stations.json";

    private static StationsDataCache sInstance = null;

    private StationsData  mStationsData;
    private StationsFlow  mStationsFlow;


    private StationsDataCache(Context context)
    {
        super(context);
    }


    public static StationsDataCache getInstance(Context context)
    {
        if (sInstance != null)
        {
            return sInstance;
        }

        synchronized (StationsDataCache.class)
        {
            if (sInstance == null)
            {
                sInstance = new StationsDataCache(context);
            }
        }

        return sInstance;
    }


    @Override
    protected void clear()
    {
        // The running flow is cancelled before its reference is dropped, so it is not left running
        // unreferenced; the next refresh then starts from nothing.
        ApiUtils.cancel(mStationsFlow);
        mStationsFlow = null;
        mStationsData = null;
    }


    @Override
    public void refresh()
    {
        ThreadUtils.ensureMainThread();
        // shouldRefresh in AbsCache decides, from the running flow and the current data, whether a
        // new load is needed.
        if (shouldRefresh(mStationsFlow, mStationsData))
        {
            // Any earlier flow is cancelled before it is replaced, so only one flow remains
            // referenced.
            ApiUtils.cancel(mStationsFlow);

            mStationsFlow = new StationsFlow(context);
            mStationsFlow.start(null, new ProgressableParsedCallback<StationsData, Void>()
            {
                @Override
                public void onComplete()
                {
                    super.onComplete();
                    // Clearing the field lets a later shouldRefresh see that no flow is running.
                    mStationsFlow = null;
                }


                @Override
                public void onProgress(StationsData value)
                {
                    super.onProgress(value);

                    // Store and notify observers if the new data should replace the current data.
                    if (shouldStore(mStationsData, value))
                    {
                        // A single flow can report more than one value, each with its own
                        // fromCache flag, so the stored data can be replaced more than once per
                        // refresh.
                        mStationsData = value;
                        notifyObservers(value);
                    }
                }
            });
        }
    }


    @Override
    protected void onObserverAdded(IStationsDataObserver observer)
    {
        super.onObserverAdded(observer);
        // Nothing is sent while no data is loaded yet; the observer then waits for the first
        // notifyObservers.
        if (mStationsData != null)
        {
            observer.onStationsUpdated(this, mStationsData);
        }
    }


    private static class StationsFlow
    extends FetchAndCacheFlow<Stations, StationsData>
    {
        private final TrafficApiService mService;


        public StationsFlow(Context context)
        {
            super(context);
            mService = new TrafficApiService(context);
        }


        @Override
        protected String getCacheFilename()
        {
            return STATIONS;
        }


        @Override
        protected TypeToken<Stations> getCacheDataType()
        {
            // The anonymous subclass keeps the generic Stations type available at runtime for
            // Gson.
            return new TypeToken<Stations>(){};
        }


        @Override
        protected Call<Stations> createCall()
        {
            return mService.fetchStations();
        }


        @Override
        protected StationsData createCacheDataContainer(Stations cacheData, boolean fromCache)
        {
            // Wraps each result together with its fromCache flag.
            return new StationsData(cacheData, fromCache);
        }
    }


    private void notifyObservers(StationsData data)
    {
        ThreadUtils.ensureMainThread();
        for (IStationsDataObserver observer : observers)
        {
            observer.onStationsUpdated(this, data);
        }
    }


    public static class StationsData
    extends FetchAndCacheFlow.CacheData<Stations>
    {
        public final List<Station> stations;
        public final List<Station> frequentLocations;
        public final Map<String, Station> locationsById;


        private StationsData(Stations stations, boolean fromCache)
        {
            super(fromCache, stations);
            // Stations is used directly as a List<Station>; the exposed list is a read-only view
            // of it.
            this.stations = Collections.unmodifiableList(stations);
            this.frequentLocations = LocationFilterer.filterPopularLocations(this.stations);
            this.locationsById = locationsById(this.stations);
            // Sorts the popular list in place, so filterPopularLocations must return a modifiable
            // list and Station must be Comparable. The id map does not depend on this order.
            Collections.sort(this.frequentLocations);
        }


        private static Map<String, Station> locationsById(Collection<Station> locations)
        {
            Map<String, Station> ret = new HashMap<>(locations.size());
            for (Station location : locations)
            {
                // Keys are the decimal text of the int id, so id 740 is stored as "740". If two
                // stations share an id, the later one wins.
                ret.put(Integer.toString(location.id), location);
            }
            return Collections.unmodifiableMap(ret);
        }
    }
}
