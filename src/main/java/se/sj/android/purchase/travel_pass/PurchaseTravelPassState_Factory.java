/*
 * Supplies new PurchaseTravelPassState objects, which need no dependencies, so get() and
 * newInstance() both call the no-argument constructor and return a fresh state each time.
 */
package se.sj.android.purchase.travel_pass;

import dagger.internal.Factory;

public final class PurchaseTravelPassState_Factory implements Factory<PurchaseTravelPassState> {
  @Override
  public PurchaseTravelPassState get() {
    return newInstance();
  }

  public static PurchaseTravelPassState_Factory create() {
    // The JVM initializes the holder class on its first access, so this one shared factory is
    // built lazily and only once.
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseTravelPassState newInstance() {
    return new PurchaseTravelPassState();
  }

  private static final class InstanceHolder {
    private static final PurchaseTravelPassState_Factory INSTANCE = new PurchaseTravelPassState_Factory();
  }
}
