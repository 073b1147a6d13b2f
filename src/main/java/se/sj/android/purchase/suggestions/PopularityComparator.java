/*
 * Orders locations by frequentLocationIndex, treating a negative index as not frequent: frequent
 * ones come first in index order, non-frequent ones come after them and tie with each other.
 */
package se.sj.android.purchase.suggestions;

import java.util.Comparator;

import se.sj.android.api.objects.ApiLocation;
import se.sj.android.util.CompareUtils;

class PopularityComparator implements Comparator<ApiLocation> {
   @Override
   public int compare(ApiLocation lhs, ApiLocation rhs) {
      int result;
      if (lhs.frequentLocationIndex >= 0 && rhs.frequentLocationIndex >= 0) {
         result = CompareUtils.compare(lhs.frequentLocationIndex, rhs.frequentLocationIndex);
      } else if (lhs.frequentLocationIndex < 0 && rhs.frequentLocationIndex < 0) {
         result = 0;
      } else if (lhs.frequentLocationIndex < 0) {
         // A positive result places a non-frequent lhs after a frequent rhs.
         result = 1;
      } else if (rhs.frequentLocationIndex >= 0) {
         throw new AssertionError();
      } else {
         result = -1;
      }

      return result;
   }
}
