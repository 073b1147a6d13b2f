/*
 * Supplies SearchPreferences for injection. Each get fetches an Android Context from its provider
 * and passes it to the SearchPreferences constructor through newInstance, without caching the
 * result.
 */
package se.sj.android.purchase.search;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPreferences_Factory implements Factory<SearchPreferences> {
  private final Provider<Context> contextProvider;

  public SearchPreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchPreferences get() {
    return newInstance(contextProvider.get());
  }

  public static SearchPreferences_Factory create(Provider<Context> contextProvider) {
    return new SearchPreferences_Factory(contextProvider);
  }

  /**
   * Direct construction path for callers that already hold a Context.
   */
  public static SearchPreferences newInstance(Context context) {
    return new SearchPreferences(context);
  }
}
