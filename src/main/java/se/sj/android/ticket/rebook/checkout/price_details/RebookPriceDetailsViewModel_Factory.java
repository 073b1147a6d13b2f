/*
 * Creates RebookPriceDetailsViewModel from a RebookPriceDetailsState supplied by the caller. With
 * no injected dependencies the factory holds no state, so create hands back a single instance from
 * a holder class initialised on first use.
 */
package se.sj.android.ticket.rebook.checkout.price_details;

import se.sj.android.ticket.rebook.RebookPriceDetailsState;

public final class RebookPriceDetailsViewModel_Factory {
  public RebookPriceDetailsViewModel get(RebookPriceDetailsState builder) {
    return newInstance(builder);
  }

  public static RebookPriceDetailsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RebookPriceDetailsViewModel newInstance(RebookPriceDetailsState builder) {
    return new RebookPriceDetailsViewModel(builder);
  }

  private static final class InstanceHolder {
    private static final RebookPriceDetailsViewModel_Factory INSTANCE = new RebookPriceDetailsViewModel_Factory();
  }
}
