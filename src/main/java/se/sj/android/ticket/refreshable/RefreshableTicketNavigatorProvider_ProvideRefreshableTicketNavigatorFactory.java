/*
 * Supplies an OldTravelPassDetailsNavigator obtained from the
 * RefreshableTicketNavigatorProvider.INSTANCE singleton. The factory holds no state, so create()
 * always returns one shared factory instance kept in a holder class.
 */
package se.sj.android.ticket.refreshable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.ticket.travelpass_details.navigation.OldTravelPassDetailsNavigator;

public final class RefreshableTicketNavigatorProvider_ProvideRefreshableTicketNavigatorFactory implements Factory<OldTravelPassDetailsNavigator> {
  @Override
  public OldTravelPassDetailsNavigator get() {
    return provideRefreshableTicketNavigator();
  }

  public static RefreshableTicketNavigatorProvider_ProvideRefreshableTicketNavigatorFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static OldTravelPassDetailsNavigator provideRefreshableTicketNavigator() {
    // A null navigator from the provider throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(RefreshableTicketNavigatorProvider.INSTANCE.provideRefreshableTicketNavigator());
  }

  /**
   * The JVM initializes this holder class only when create() first reads INSTANCE, so the shared
   * factory is built at most once.
   */
  private static final class InstanceHolder {
    private static final RefreshableTicketNavigatorProvider_ProvideRefreshableTicketNavigatorFactory INSTANCE = new RefreshableTicketNavigatorProvider_ProvideRefreshableTicketNavigatorFactory();
  }
}
