/*
 * Dagger factory that supplies an Observable<Boolean> from
 * SJApplication.AppProviderModule.INSTANCE.provideApplicationActiveSubject. It passes in the
 * Application taken from the injected provider. The static create and provide methods let wiring
 * code build the factory or call the module directly, and Preconditions rejects a null result.
 */
package se.sj.android;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class SJApplication_AppProviderModule_ProvideApplicationActiveSubjectFactory implements Factory<Observable<Boolean>> {
  private final Provider<Application> applicationProvider;

  public SJApplication_AppProviderModule_ProvideApplicationActiveSubjectFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Observable<Boolean> get() {
    // No caching here; each call fetches the Application and invokes the module method again.
    return provideApplicationActiveSubject(applicationProvider.get());
  }

  public static SJApplication_AppProviderModule_ProvideApplicationActiveSubjectFactory create(
      Provider<Application> applicationProvider) {
    return new SJApplication_AppProviderModule_ProvideApplicationActiveSubjectFactory(applicationProvider);
  }

  public static Observable<Boolean> provideApplicationActiveSubject(Application application) {
    return Preconditions.checkNotNullFromProvides(SJApplication.AppProviderModule.INSTANCE.provideApplicationActiveSubject(application));
  }
}
