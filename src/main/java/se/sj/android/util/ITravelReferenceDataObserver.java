package se.sj.android.util;

/**
 * Receives updates from TravelReferenceDataCache on the main thread. Callbacks also fire once on
 * registration for data that is already loaded.
 */
public interface ITravelReferenceDataObserver {

    /**
     * This typically happens the first time locations data is made available at the start of the app session and on locations update.
     */
    void onLocationsUpdated(TravelReferenceDataCache cache, TravelReferenceDataCache.LocationsData cacheData);

    void onConsumerAttributesUpdated(TravelReferenceDataCache cache, TravelReferenceDataCache.ConsumerAttributesData cacheData);

    /**
     * No-op implementation, so subclasses override only the callbacks they need.
     */
    class Adapter implements ITravelReferenceDataObserver {
        @Override
        public void onLocationsUpdated(TravelReferenceDataCache cache, TravelReferenceDataCache.LocationsData cacheData) {
        }

        @Override
        public void onConsumerAttributesUpdated(TravelReferenceDataCache cache, TravelReferenceDataCache.ConsumerAttributesData cacheData) {
        }
    }
}
