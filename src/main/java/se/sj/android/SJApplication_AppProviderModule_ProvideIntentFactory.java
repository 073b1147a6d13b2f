/*
 * Dagger factory that supplies an Observable<Integer> from
 * SJApplication.AppProviderModule.INSTANCE.provideIntent, using the Application from the injected
 * provider. Static create and provideIntent let wiring code skip the instance, and Preconditions
 * rejects a null module result.
 */
package se.sj.android;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class SJApplication_AppProviderModule_ProvideIntentFactory implements Factory<Observable<Integer>> {
  private final Provider<Application> applicationProvider;

  public SJApplication_AppProviderModule_ProvideIntentFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Observable<Integer> get() {
    // Each get() asks the module again; nothing is cached here.
    return provideIntent(applicationProvider.get());
  }

  public static SJApplication_AppProviderModule_ProvideIntentFactory create(
      Provider<Application> applicationProvider) {
    return new SJApplication_AppProviderModule_ProvideIntentFactory(applicationProvider);
  }

  public static Observable<Integer> provideIntent(Application application) {
    return Preconditions.checkNotNullFromProvides(SJApplication.AppProviderModule.INSTANCE.provideIntent(application));
  }
}
