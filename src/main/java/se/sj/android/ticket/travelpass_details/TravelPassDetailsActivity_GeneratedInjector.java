/*
 * Declares one method that takes a TravelPassDetailsActivity so a component can inject its fields.
 */
package se.sj.android.ticket.travelpass_details;

public interface TravelPassDetailsActivity_GeneratedInjector {
  void injectTravelPassDetailsActivity(TravelPassDetailsActivity travelPassDetailsActivity);
}
