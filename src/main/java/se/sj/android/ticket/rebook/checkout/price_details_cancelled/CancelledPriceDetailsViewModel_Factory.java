/*
 * Builds CancelledPriceDetailsViewModel instances from a RebookPriceDetailsState. The factory
 * needs no injected dependencies, so one shared instance serves every caller, and get simply
 * forwards the state to the constructor.
 */
package se.sj.android.ticket.rebook.checkout.price_details_cancelled;

import se.sj.android.ticket.rebook.RebookPriceDetailsState;

public final class CancelledPriceDetailsViewModel_Factory {
  public CancelledPriceDetailsViewModel_Factory() {
  }

  public CancelledPriceDetailsViewModel get(RebookPriceDetailsState state) {
    return newInstance(state);
  }

  public static CancelledPriceDetailsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CancelledPriceDetailsViewModel newInstance(RebookPriceDetailsState state) {
    return new CancelledPriceDetailsViewModel(state);
  }

  /**
   * The JVM initializes this holder once, on first access, so the shared factory is created only
   * when create is first called.
   */
  private static final class InstanceHolder {
    private static final CancelledPriceDetailsViewModel_Factory INSTANCE = new CancelledPriceDetailsViewModel_Factory();
  }
}
