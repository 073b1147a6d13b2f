/*
 * Provides PurchaseNavigator by calling PurchaseNavigatorProvider's singleton. Because the factory
 * has no inputs, one shared factory instance is returned by create.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.purchase.common.navigation.PurchaseNavigator;

public final class PurchaseNavigatorProvider_ProvidePurchaseNavigatorFactory implements Factory<PurchaseNavigator> {
  @Override
  public PurchaseNavigator get() {
    return providePurchaseNavigator();
  }

  public static PurchaseNavigatorProvider_ProvidePurchaseNavigatorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseNavigator providePurchaseNavigator() {
    // A null from the provider method is turned into a NullPointerException at this point, so it
    // does not surface later at the point of use.
    return Preconditions.checkNotNullFromProvides(PurchaseNavigatorProvider.INSTANCE.providePurchaseNavigator());
  }

  private static final class InstanceHolder {
    private static final PurchaseNavigatorProvider_ProvidePurchaseNavigatorFactory INSTANCE = new PurchaseNavigatorProvider_ProvidePurchaseNavigatorFactory();
  }
}
