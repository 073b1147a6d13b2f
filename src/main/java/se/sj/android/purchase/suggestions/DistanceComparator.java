/*
 * Orders locations by straight-line distance from a position fixed at construction, nearest first,
 * using Location.distanceBetween in meters.
 */
package se.sj.android.purchase.suggestions;

import android.location.Location;

import java.util.Comparator;

import se.sj.android.api.objects.ApiLocation;

class DistanceComparator implements Comparator<ApiLocation> {

   private final double mLat;
   private final double mLon;
   /**
    * Scratch buffer shared by every compare call on this instance; only element 0, the distance,
    * is read after each distanceBetween call.
    */
   private final float[] mResult = new float[1];

   public DistanceComparator(Location location) {
      mLat = location.getLatitude();
      mLon = location.getLongitude();
   }

   @Override
   public int compare(ApiLocation lhs, ApiLocation rhs) {
      Location.distanceBetween(mLat, mLon, lhs.getLatitude(), lhs.getLongitude(), mResult);
      float ld = mResult[0];
      Location.distanceBetween(mLat, mLon, rhs.getLatitude(), rhs.getLongitude(), mResult);
      float rd = mResult[0];

      return Float.compare(ld, rd);
   }
}
