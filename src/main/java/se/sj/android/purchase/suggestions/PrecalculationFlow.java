/*
 * Background flow that precomputes the nearby locations and the top from-location for suggestions.
 * Its chain holds one ParallelBatchLink with two background links, one finding locations near the
 * last known position and one choosing a single top location. Each link's success callback stores
 * its result in mNear or mTop, and getOutput wraps these two fields into a CalculationData. Both
 * links read the last known location from LocationManager and the location list from
 * TravelReferenceDataCache; the top link also weighs order items and discounts.
 */
package se.sj.android.purchase.suggestions;

import android.content.Context;
import android.location.Location;

import com.melsanor.apputils.common.util.Predicate;
import com.melsanor.apputils.flows.BackgroundLink;
import com.melsanor.apputils.flows.Chain;
import com.melsanor.apputils.flows.Flow;
import com.melsanor.apputils.flows.ParallelBatchLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import se.sj.android.account.AccountManager;
import se.sj.android.api.objects.ApiLocation;
import se.sj.android.api.objects.OrderItems;
import se.sj.android.api.objects.UnifiedDiscounts;
import se.sj.android.purchase.OrderItemsManager;
import se.sj.android.purchase.locations.LocationFilterer;
import se.sj.android.util.CollectionUtils;
import se.sj.android.util.LocationManager;
import se.sj.android.util.TravelReferenceDataCache;

class PrecalculationFlow extends Flow<Void, CalculationData> {
   /**
    * LocationManager instance, source of the last known position for both links.
    */
   final LocationManager mInstance;
   final TravelReferenceDataCache mCache;

   private final OrderItemsManager mOrderItemsManager;
   private final AccountManager mAccountManager;
   /**
    * Filled by the links' success callbacks and read by getOutput; mNear receives a new list
    * copied from the link's result.
    */
   private List<ApiLocation> mNear;
   private ApiLocation mTop;

   public PrecalculationFlow(Context context) {
      super(context);

      mInstance = LocationManager.getInstance(context);
      mCache = TravelReferenceDataCache.getInstance(context);
      mOrderItemsManager = OrderItemsManager.getInstance(context);
      mAccountManager = AccountManager.getInstance(context);
   }

   @Override
   protected Chain<CalculationData> createChain(Void aVoid) {
      return new Chain<CalculationData>(null)
            .link(new ParallelBatchLink<Void, CalculationData>() {
               @Override
               protected void addLinks(Void aVoid) {
                  add(new FindNearbyLocationsLink() {
                     @Override
                     protected void onSuccess(List<ApiLocation> aVoid) {
                        super.onSuccess(aVoid);
                        mNear = new ArrayList<ApiLocation>(aVoid);
                     }
                  });

                  add(new FindTopSuggestionLink() {
                     @Override
                     protected void onSuccess(ApiLocation aVoid) {
                        super.onSuccess(aVoid);
                        mTop = aVoid;
                     }
                  });
               }

               @Override
               protected CalculationData getOutput() {
                  return new CalculationData(mTop, mNear);
               }
            });
   }

   /**
    * Picks one location by sorting candidates with the comparators collected in this order:
    * weights (only with trip or discount data), popularity, then distance (only with a known
    * position), and returning the first.
    */
   private class FindTopSuggestionLink extends BackgroundLink<Void, ApiLocation> {
      private final float[] mDistance = new float[1];

      @Override
      protected ApiLocation performWork(Void aVoid) throws Exception {
         Map<String, LocationWeight> weights = calculateWeights();

         List<ApiLocation> locations = mCache.getLocations();
         List<Comparator<ApiLocation>> comparators = new ArrayList<Comparator<ApiLocation>>(3);
         List<ApiLocation> tmp;

         Location location = mInstance.getLastKnownLocation();
         // weights is null only when there are neither order items nor discounts; then no weight
         // comparator is added and findTopSuggestions keeps only frequent locations.
         if (weights != null) {
            comparators.add(new WeightComparator(weights));
         }
         comparators.add(new PopularityComparator());
         if (location != null) {
            tmp = findTopSuggestions(locations, location, weights == null);
            comparators.add(new DistanceComparator(location));
         } else {
            // Without a position every cached location is a candidate, copied so sorting does not
            // reorder the cache's own list.
            tmp = new ArrayList<ApiLocation>(locations);
         }

         CollectionUtils.sort(tmp, comparators);
         return tmp.get(0);
      }

      /**
       * Returns null when neither order items nor discounts exist, an empty map when they yield no
       * weights, and the weights otherwise; null versus empty decides whether the weight
       * comparator and the frequent-only filter apply.
       */
      private Map<String, LocationWeight> calculateWeights() throws Exception {
         final UnifiedDiscounts discounts = mAccountManager.getDiscounts();
         OrderItems orderItems = mOrderItemsManager.getOrderItems();
         if (orderItems == null && discounts == null) {
            return null;
         }

         WeightCalculator calculator = new WeightCalculator();
         // A null station makes WeightCalculator count both endpoints of every trip and discount.
         calculator.calculate(context, orderItems, discounts, null);
         return calculator.weights.isEmpty() ? Collections.<String, LocationWeight>emptyMap() : calculator.weights;
      }

      /**
       * Candidates are the locations within a radius of the user, the radius built from the
       * distance to the nearest location that LocationFilterer finds.
       */
      private List<ApiLocation> findTopSuggestions(List<ApiLocation> locations, final Location location, final boolean onlyPopular) {
         LocationFilterer<ApiLocation> filterer = new LocationFilterer<ApiLocation>();
         ApiLocation near = filterer.findLocationNear(locations, location);
         if (near == null) {
            return Collections.emptyList();
         }

         // The radius is twice the distance to the nearest location but never below 20000 meters:
         // nearest at 3 km gives 20 km, nearest at 15 km gives 30 km.
         final float limitingDistance = Math.max(distance(location, near) * 2, 20000);

         List<ApiLocation> tmp = CollectionUtils.filter(locations, new Predicate<ApiLocation>() {
            @Override
            public boolean matches(ApiLocation apiLocation) {
               // With onlyPopular, non-frequent locations are dropped whatever their distance.
               return (!onlyPopular || apiLocation.frequentLocation) &&
                     distance(location, apiLocation) <= limitingDistance;
            }
         });

         // If nothing passes, all locations become candidates instead, as a new list.
         return tmp.isEmpty() ? new ArrayList<ApiLocation>(locations) : tmp;
      }

      /**
       * Meters between the position and the location, written into the shared mDistance buffer.
       */
      private float distance(Location location, ApiLocation locationName) {
         Location.distanceBetween(location.getLatitude(), location.getLongitude(),
               locationName.getLatitude(), locationName.getLongitude(), mDistance);
         return mDistance[0];
      }
   }

   /**
    * Asks LocationFilterer for locations near the last known position with a count of 4, one more
    * than MAX_NEAR, skipping zones; getSuggestions later removes the selected location and keeps
    * at most MAX_NEAR.
    */
   private class FindNearbyLocationsLink extends BackgroundLink<Void, List<ApiLocation>> {

      @Override
      protected List<ApiLocation> performWork(Void aVoid) throws Exception {
         Location location = mInstance.getLastKnownLocation();

         LocationFilterer<ApiLocation> filterer = new LocationFilterer<ApiLocation>();

         return filterer.findLocationsNear(mCache.getLocations(),
               location, 4,
               new Predicate<ApiLocation>() {
                  @Override
                  public boolean matches(ApiLocation v) {
                     return !v.isZone();
                  }
               });
      }
   }
}
