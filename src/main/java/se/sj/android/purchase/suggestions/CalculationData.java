/*
 * Holder for the two precalculated results: the top from-location and the locations near the user,
 * with MAX_NEAR capping how many near entries are shown.
 */
package se.sj.android.purchase.suggestions;

import java.util.List;

import se.sj.android.api.objects.ApiLocation;

public class CalculationData {

   public static final int MAX_NEAR = 3;

   public final ApiLocation top;
   public final List<ApiLocation> near;

   public CalculationData(ApiLocation top, List<ApiLocation> near) {
      this.top = top;
      this.near = near;
   }
}
