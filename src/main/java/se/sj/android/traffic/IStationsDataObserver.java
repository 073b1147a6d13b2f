/*
 * Callback receiving a cache together with its freshly updated station data.
 */
package se.sj.android.traffic;

public interface IStationsDataObserver {

    void onStationsUpdated(StationsDataCache dataCache, StationsDataCache.StationsData newData);
}
