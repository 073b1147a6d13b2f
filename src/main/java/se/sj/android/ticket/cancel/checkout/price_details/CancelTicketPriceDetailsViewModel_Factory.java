/*
 * Builds price-details view models from a cancel-ticket state passed in per call. The factory has
 * no injected dependencies, so get just forwards to newInstance.
 */
package se.sj.android.ticket.cancel.checkout.price_details;

import se.sj.android.ticket.cancel.CancelTicketState;

public final class CancelTicketPriceDetailsViewModel_Factory {
  public CancelTicketPriceDetailsViewModel_Factory() {
  }

  public CancelTicketPriceDetailsViewModel get(CancelTicketState cancelTicketState) {
    return newInstance(cancelTicketState);
  }

  public static CancelTicketPriceDetailsViewModel_Factory create() {
    // Every call returns the same instance, which is created when the holder class first loads.
    return InstanceHolder.INSTANCE;
  }

  public static CancelTicketPriceDetailsViewModel newInstance(CancelTicketState cancelTicketState) {
    return new CancelTicketPriceDetailsViewModel(cancelTicketState);
  }

  private static final class InstanceHolder {
    private static final CancelTicketPriceDetailsViewModel_Factory INSTANCE = new CancelTicketPriceDetailsViewModel_Factory();
  }
}
