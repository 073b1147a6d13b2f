/*
 * Supplies an OldValidateTicketNavigator by asking JourneyTicketsNavigatorProvider.INSTANCE on
 * every get, with no caching here; create always returns the single factory held in
 * InstanceHolder.
 */
package se.sj.android.ticket.details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.ticket.shared.navigation.OldValidateTicketNavigator;

public final class JourneyTicketsNavigatorProvider_ProvideJourneyTicketsNavigatorFactory implements Factory<OldValidateTicketNavigator> {
  @Override
  public OldValidateTicketNavigator get() {
    return provideJourneyTicketsNavigator();
  }

  public static JourneyTicketsNavigatorProvider_ProvideJourneyTicketsNavigatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OldValidateTicketNavigator provideJourneyTicketsNavigator() {
    // Throws NullPointerException if the provider method returns null, so null never reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(JourneyTicketsNavigatorProvider.INSTANCE.provideJourneyTicketsNavigator());
  }

  private static final class InstanceHolder {
    private static final JourneyTicketsNavigatorProvider_ProvideJourneyTicketsNavigatorFactory INSTANCE = new JourneyTicketsNavigatorProvider_ProvideJourneyTicketsNavigatorFactory();
  }
}
