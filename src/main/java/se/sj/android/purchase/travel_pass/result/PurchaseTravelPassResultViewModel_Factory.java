/*
 * Creates PurchaseTravelPassResultViewModel objects from a Booking passed in by the caller. It has
 * no injected dependencies, so create() hands out a stateless shared instance.
 */
package se.sj.android.purchase.travel_pass.result;

import se.sj.android.fagus.model.booking.Booking;

public final class PurchaseTravelPassResultViewModel_Factory {
  public PurchaseTravelPassResultViewModel_Factory() {
  }

  /**
   * The booking arrives at call time rather than from the graph, which is why this class
   * implements no Dagger Factory interface.
   */
  public PurchaseTravelPassResultViewModel get(Booking booking) {
    return newInstance(booking);
  }

  public static PurchaseTravelPassResultViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseTravelPassResultViewModel newInstance(Booking booking) {
    return new PurchaseTravelPassResultViewModel(booking);
  }

  private static final class InstanceHolder {
    private static final PurchaseTravelPassResultViewModel_Factory INSTANCE = new PurchaseTravelPassResultViewModel_Factory();
  }
}
