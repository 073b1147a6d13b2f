/*
 * Builds PurchaseTravelPassResultViewModel from a Booking passed in by the caller. It has no
 * injected dependencies, so the factory holds no fields, and get simply forwards the booking to
 * newInstance, which calls the view model constructor.
 */
package com.melsanor.travel_pass.result;

import se.sj.android.fagus.model.booking.Booking;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseTravelPassResultViewModel_Factory {
  public PurchaseTravelPassResultViewModel_Factory() {
  }

  public PurchaseTravelPassResultViewModel get(Booking booking) {
    return newInstance(booking);
  }

  public static PurchaseTravelPassResultViewModel_Factory create() {
    return new PurchaseTravelPassResultViewModel_Factory();
  }

  public static PurchaseTravelPassResultViewModel newInstance(Booking booking) {
    return new PurchaseTravelPassResultViewModel(booking);
  }
}
