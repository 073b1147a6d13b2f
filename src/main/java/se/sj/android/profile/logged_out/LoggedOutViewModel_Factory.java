/*
 * Supplies LoggedOutViewModel objects through Dagger's Factory interface: each get() fetches a
 * ProfileNavigator from the stored provider and passes it via newInstance to a new
 * LoggedOutViewModel, while create() only wraps the provider.
 */
package se.sj.android.profile.logged_out;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.profile.ProfileNavigator;

public final class LoggedOutViewModel_Factory implements Factory<LoggedOutViewModel> {
  private final Provider<ProfileNavigator> navigatorProvider;

  public LoggedOutViewModel_Factory(Provider<ProfileNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public LoggedOutViewModel get() {
    return newInstance(navigatorProvider.get());
  }

  public static LoggedOutViewModel_Factory create(Provider<ProfileNavigator> navigatorProvider) {
    return new LoggedOutViewModel_Factory(navigatorProvider);
  }

  /**
   * Builds the view model directly from a navigator the caller already holds.
   */
  public static LoggedOutViewModel newInstance(ProfileNavigator navigator) {
    return new LoggedOutViewModel(navigator);
  }
}
