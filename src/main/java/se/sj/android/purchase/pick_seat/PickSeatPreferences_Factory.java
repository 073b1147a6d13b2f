/*
 * Supplies PickSeatPreferences to the Dagger graph, building each one from the Context that its
 * single provider returns.
 */
package se.sj.android.purchase.pick_seat;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PickSeatPreferences_Factory implements Factory<PickSeatPreferences> {
  private final Provider<Context> contextProvider;

  public PickSeatPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PickSeatPreferences get() {
    // A new PickSeatPreferences is constructed on every call; only the Context may be shared,
    // depending on how its provider is bound.
    return newInstance(contextProvider.get());
  }

  public static PickSeatPreferences_Factory create(Provider<Context> contextProvider) {
    return new PickSeatPreferences_Factory(contextProvider);
  }

  public static PickSeatPreferences newInstance(Context context) {
    return new PickSeatPreferences(context);
  }
}
