/*
 * Builds PurchaseState through its no-argument constructor. The stateless factory is shared
 * through a lazily created holder instance.
 */
package se.sj.android.purchase.main;

import dagger.internal.Factory;

public final class PurchaseState_Factory implements Factory<PurchaseState> {
  @Override
  public PurchaseState get() {
    return newInstance();
  }

  public static PurchaseState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseState newInstance() {
    // Each call makes a new PurchaseState; sharing one state is left to scoping outside this
    // factory.
    return new PurchaseState();
  }

  private static final class InstanceHolder {
    private static final PurchaseState_Factory INSTANCE = new PurchaseState_Factory();
  }
}
