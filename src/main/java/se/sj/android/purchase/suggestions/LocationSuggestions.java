/*
 * Result of one suggestion query: a single top location plus three lists with no shared entries,
 * near the user (from side only), from ticket history, and the remaining frequent locations.
 */
package se.sj.android.purchase.suggestions;

import java.util.List;

import se.sj.android.api.objects.ApiLocation;

public class LocationSuggestions {

   public final ApiLocation top;
   public final List<ApiLocation> near;
   public final List<ApiLocation> tickets;
   public final List<ApiLocation> other;

   public LocationSuggestions(ApiLocation top, List<ApiLocation> near, List<ApiLocation> tickets, List<ApiLocation> other) {
      this.top = top;
      this.near = near;
      this.tickets = tickets;
      this.other = other;
   }
}
