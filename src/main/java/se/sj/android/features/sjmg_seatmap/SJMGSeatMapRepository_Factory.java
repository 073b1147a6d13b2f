/*
 * Builds SJMGSeatMapRepository objects for dependency injection from an SJMGSeatMapApi and an
 * Android Context, each taken from its own provider. get resolves both providers and hands them to
 * newInstance, the one place in this class that calls the repository constructor.
 */
package se.sj.android.features.sjmg_seatmap;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SJMGSeatMapRepository_Factory implements Factory<SJMGSeatMapRepository> {
  private final Provider<SJMGSeatMapApi> apiProvider;

  private final Provider<Context> contextProvider;

  public SJMGSeatMapRepository_Factory(Provider<SJMGSeatMapApi> apiProvider,
      Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SJMGSeatMapRepository get() {
    // Both providers are read on every call, api first and then context, in the constructor's
    // argument order.
    return newInstance(apiProvider.get(), contextProvider.get());
  }

  public static SJMGSeatMapRepository_Factory create(Provider<SJMGSeatMapApi> apiProvider,
      Provider<Context> contextProvider) {
    return new SJMGSeatMapRepository_Factory(apiProvider, contextProvider);
  }

  public static SJMGSeatMapRepository newInstance(SJMGSeatMapApi api, Context context) {
    return new SJMGSeatMapRepository(api, context);
  }
}
