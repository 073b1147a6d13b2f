/*
 * Creates HelpPreferences from an Android Context that a provider supplies on each get() call.
 * newInstance is the direct constructor path, and create wraps a given provider in a new factory.
 * No instance is kept between calls.
 */
package se.sj.android.features.help.api;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpPreferences_Factory implements Factory<HelpPreferences> {
  private final Provider<Context> contextProvider;

  public HelpPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HelpPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static HelpPreferences_Factory create(Provider<Context> contextProvider) {
    return new HelpPreferences_Factory(contextProvider);
  }

  public static HelpPreferences newInstance(Context context) {
    return new HelpPreferences(context);
  }
}
