/*
 * Builds a PriceDetailsViewModel from a Booking. One shared factory instance is handed out by
 * create, and get passes each call's booking straight to the view model constructor through
 * newInstance.
 */
package se.sj.android.purchase.price_details;

import se.sj.android.fagus.model.booking.Booking;

public final class PriceDetailsViewModel_Factory {
  public PriceDetailsViewModel_Factory() {
  }

  public PriceDetailsViewModel get(Booking booking) {
    return newInstance(booking);
  }

  public static PriceDetailsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PriceDetailsViewModel newInstance(Booking booking) {
    return new PriceDetailsViewModel(booking);
  }

  /**
   * The holder class defers creating the shared instance until create first reads it, and JVM
   * class initialization ensures it is built once.
   */
  private static final class InstanceHolder {
    private static final PriceDetailsViewModel_Factory INSTANCE = new PriceDetailsViewModel_Factory();
  }
}
