/*
 * Hands out the PurchaseTravelPassNavigator returned by the TravelPassNavigatorProvider singleton.
 * It needs no dependencies, so create() returns one shared factory instance.
 */
package se.sj.android.purchase.travel_pass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.purchase.common.navigation.PurchaseTravelPassNavigator;

public final class TravelPassNavigatorProvider_ProvideTravelPassNavigatorFactory implements Factory<PurchaseTravelPassNavigator> {
  @Override
  public PurchaseTravelPassNavigator get() {
    return provideTravelPassNavigator();
  }

  public static TravelPassNavigatorProvider_ProvideTravelPassNavigatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseTravelPassNavigator provideTravelPassNavigator() {
    // Calls the provider again on each request, so any reuse of the navigator is up to
    // TravelPassNavigatorProvider. A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TravelPassNavigatorProvider.INSTANCE.provideTravelPassNavigator());
  }

  private static final class InstanceHolder {
    private static final TravelPassNavigatorProvider_ProvideTravelPassNavigatorFactory INSTANCE = new TravelPassNavigatorProvider_ProvideTravelPassNavigatorFactory();
  }
}
