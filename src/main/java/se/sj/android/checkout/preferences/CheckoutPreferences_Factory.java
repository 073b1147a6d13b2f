/*
 * Supplies CheckoutPreferences to Dagger. Each get call reads a Context from the provider and
 * passes it to the constructor. No caller-supplied value is involved, so the class implements
 * Factory directly and needs no adapter.
 */
package se.sj.android.checkout.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutPreferences_Factory implements Factory<CheckoutPreferences> {
  private final Provider<Context> contextProvider;

  public CheckoutPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CheckoutPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static CheckoutPreferences_Factory create(Provider<Context> contextProvider) {
    return new CheckoutPreferences_Factory(contextProvider);
  }

  /**
   * Builds preferences from a Context the caller already has, without using the provider.
   */
  public static CheckoutPreferences newInstance(Context context) {
    return new CheckoutPreferences(context);
  }
}
