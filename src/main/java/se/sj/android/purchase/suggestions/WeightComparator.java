/*
 * Orders locations by their LocationWeight, looked up by location id; locations with no entry sort
 * after all weighted ones and tie with each other, while weighted pairs use
 * LocationWeight.compareTo.
 */
package se.sj.android.purchase.suggestions;

import java.util.Comparator;
import java.util.Map;

import se.sj.android.api.objects.ApiLocation;

class WeightComparator implements Comparator<ApiLocation> {
   private final Map<String, LocationWeight> mWeights;

   public WeightComparator(Map<String, LocationWeight> weights) {
      mWeights = weights;
   }

   @Override
   public int compare(ApiLocation lhs, ApiLocation rhs) {
      LocationWeight lw = mWeights.get(lhs.location.getId());
      LocationWeight rw = mWeights.get(rhs.location.getId());

      return lw == null && rw == null ? 0 :
            (lw == null ? 1 :
                  (rw == null ? -1 : lw.compareTo(rw)));
   }
}
