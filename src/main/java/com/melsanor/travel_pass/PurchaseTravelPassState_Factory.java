/*
 * Creates PurchaseTravelPassState through its no-argument constructor. get and newInstance return
 * a new object on every call, while create always returns the one factory held in InstanceHolder.
 */
package com.melsanor.travel_pass;

import dagger.internal.Factory;

public final class PurchaseTravelPassState_Factory implements Factory<PurchaseTravelPassState> {
  @Override
  public PurchaseTravelPassState get() {
    return newInstance();
  }

  public static PurchaseTravelPassState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PurchaseTravelPassState newInstance() {
    return new PurchaseTravelPassState();
  }

  private static final class InstanceHolder {
    private static final PurchaseTravelPassState_Factory INSTANCE = new PurchaseTravelPassState_Factory();
  }
}
