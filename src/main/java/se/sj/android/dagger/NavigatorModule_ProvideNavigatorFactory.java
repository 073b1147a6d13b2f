/*
 * Supplies a Navigator built by NavigatorModule.INSTANCE.provideNavigator from the Application
 * object.
 */
package se.sj.android.dagger;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import se.sj.android.core.Navigator;

public final class NavigatorModule_ProvideNavigatorFactory implements Factory<Navigator> {
  private final Provider<Application> applicationProvider;

  public NavigatorModule_ProvideNavigatorFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Navigator get() {
    // The Application comes from its provider each time, and no Navigator is stored by this
    // factory, so any sharing is decided outside this class.
    return provideNavigator(applicationProvider.get());
  }

  public static NavigatorModule_ProvideNavigatorFactory create(
      Provider<Application> applicationProvider) {
    return new NavigatorModule_ProvideNavigatorFactory(applicationProvider);
  }

  public static Navigator provideNavigator(Application application) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NavigatorModule.INSTANCE.provideNavigator(application));
  }
}
