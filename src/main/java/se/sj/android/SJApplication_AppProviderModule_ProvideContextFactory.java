/*
 * Supplies the application Context. Each get() asks the Application provider again and passes the
 * result through the module's provideContext.
 */
package se.sj.android;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A Dagger factory for the Context from AppProviderModule.provideContext: the application itself.
 */
public final class SJApplication_AppProviderModule_ProvideContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  public SJApplication_AppProviderModule_ProvideContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Nothing is cached, so every call reaches the Application provider.
    return provideContext(applicationProvider.get());
  }

  public static SJApplication_AppProviderModule_ProvideContextFactory create(Provider<Application> applicationProvider) {
    return new SJApplication_AppProviderModule_ProvideContextFactory(applicationProvider);
  }

  public static Context provideContext(Application application) {
    // A null from the module method throws here instead of reaching an injection site.
    return Preconditions.checkNotNullFromProvides(SJApplication.AppProviderModule.INSTANCE.provideContext(application));
  }
}
