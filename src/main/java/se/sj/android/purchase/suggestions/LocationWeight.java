/*
 * Per-location score built by WeightCalculator from recent trip points and discount counts.
 */
package se.sj.android.purchase.suggestions;

import se.sj.android.util.CompareUtils;

/**
 * This is used to score locations.
 */
class LocationWeight implements Comparable<LocationWeight> {
   public int discountCount;
   public int earlierTripsPoints;

   /**
    * Reverses CompareUtils.compare on trip points; only when points are equal does discount count
    * decide, also reversed.
    */
   @Override
   public int compareTo(LocationWeight another) {
      return earlierTripsPoints != another.earlierTripsPoints
            ? -CompareUtils.compare(earlierTripsPoints, another.earlierTripsPoints)
            : -CompareUtils.compare(discountCount, another.discountCount);
   }
}
