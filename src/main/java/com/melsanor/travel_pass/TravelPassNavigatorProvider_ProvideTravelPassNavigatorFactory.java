/*
 * Supplies a PurchaseTravelPassNavigator from TravelPassNavigatorProvider.INSTANCE with no inputs,
 * and rejects a null result with a NullPointerException.
 */
package com.melsanor.travel_pass;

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
    return Preconditions.checkNotNullFromProvides(TravelPassNavigatorProvider.INSTANCE.provideTravelPassNavigator());
  }

  /**
   * The JVM initializes this holder on the first call to create, so a single factory is built
   * lazily and then reused by every later call.
   */
  private static final class InstanceHolder {
    private static final TravelPassNavigatorProvider_ProvideTravelPassNavigatorFactory INSTANCE = new TravelPassNavigatorProvider_ProvideTravelPassNavigatorFactory();
  }
}
