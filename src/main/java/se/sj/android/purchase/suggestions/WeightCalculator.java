/*
 * Accumulates a LocationWeight per location id from discounts and past trips. Each discount adds
 * one to discountCount at a route endpoint, and each order item adds recency points to
 * earlierTripsPoints at an endpoint, counting only trips that started within the last year. With a
 * station given, only the opposite endpoint of routes touching that station is counted; with null,
 * both endpoints are. Results stay in weights and add up across calls on the same instance.
 */
package se.sj.android.purchase.suggestions;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import se.sj.android.api.objects.ApiLocation;
import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.OrderItem;
import se.sj.android.api.objects.OrderItems;
import se.sj.android.api.objects.UnifiedDiscount;
import se.sj.android.api.objects.UnifiedDiscounts;
import se.sj.android.util.TravelReferenceDataCache;

import timber.log.Timber;

/**
 * This class calculates a weight of locations based on discounts
 * and earlier trips. Used to make a suggestion for the new trip.
 */
public class WeightCalculator {
   /**
    * Keyed by location id; an entry appears only for locations the cache resolved.
    */
   public final Map<String, LocationWeight> weights = new ArrayMap<String, LocationWeight>();

   /**
    * One year in milliseconds; trips older than this score nothing, and a trip starting now scores
    * 100.
    */
   private static final long CUTOFF_TIME = TimeUnit.DAYS.toMillis(365);

   /**
    * Calculates weights for selected locations, based on tickets and discounts.
    *
    * @param context     context used to get instances of managers
    * @param orderItems  list of tickets
    * @param discounts   list of discounts
    * @param station     station to use as filter
    */
   public void calculate(Context context,
                         OrderItems orderItems,
                         UnifiedDiscounts discounts,
                         BasicObject station) {
      TravelReferenceDataCache cache = TravelReferenceDataCache.getInstance(context);

      if (discounts != null) {
         for (UnifiedDiscount ud : discounts) {

            if (!ud.hasLocations()) {
               continue;
            }

            // Example: a discount from A to B with station B counts A, with station A counts B,
            // and with a null station counts both.
            if (station == null || ud.endLocation.equals(station)) {
               // Use startLocation
               countDiscount(cache.findLocation(ud.startLocation.getId()));
            }

            if (station == null || ud.startLocation.equals(station)) {
               // Use endLocation
               countDiscount(cache.findLocation(ud.endLocation.getId()));
            }
         }
      }

      if (orderItems != null) {
         for (OrderItem oi : orderItems) {
            // Same pairing as for discounts but matched by station names, with the trip's start
            // time deciding the points.
            if (shouldConsider(cache, station, oi.endLocationName)) {
               countEarlierTrip(cache.findLocationByName(oi.startLocationName), oi.startDateTime);
            }
            if (shouldConsider(cache, station, oi.startLocationName)) {
               countEarlierTrip(cache.findLocationByName(oi.endLocationName), oi.startDateTime);
            }
         }
      }
   }

   /**
    * True for a null station; otherwise the name must resolve in the cache to the station itself,
    * so an unknown name is never considered.
    */
   private boolean shouldConsider(TravelReferenceDataCache cache, BasicObject station, String stationName) {
      boolean consider = true;
      if (station != null) {
         ApiLocation l = cache.findLocationByName(stationName);
         consider = l != null && station.equals(l.location);
      }
      return consider;
   }

   /**
    * Null locations, such as ids the cache could not find, are ignored.
    */
   public void countDiscount(ApiLocation location) {
      LocationWeight weight = weightForLocation(location);
      if (weight != null) {
         weight.discountCount++;
      }
   }

   public void countEarlierTrip(ApiLocation location, DateTime trip) {
      long now = System.currentTimeMillis();
      long diff = now - trip.getMillis();
      if (diff > CUTOFF_TIME) {
         // Ignore all trips that are older than 1 year
         return;
      }

      LocationWeight weight = weightForLocation(location);
      if (weight == null) {
         if (location != null) {
            Timber.w("No location found for name %s", location);
         }
         return;
      }

      // Points fall linearly with age in integer math: a trip 73 days old gives 100 * 292 / 365 =
      // 80, and one 364 days old gives 0.
      weight.earlierTripsPoints += (int) (100L * (CUTOFF_TIME - diff) / CUTOFF_TIME);
   }

   /**
    * Returns the stored weight for the location id or creates and stores a new zeroed one; a null
    * location gives null.
    */
   private LocationWeight weightForLocation(ApiLocation location) {
      if (location == null) {
         return null;
      }

      String id = location.location.getId();
      LocationWeight weight = weights.get(id);
      if (weight == null) {
         weight = new LocationWeight();
         weights.put(id, weight);
      }
      return weight;
   }
}
