/*
 * Supplies a LoggedInNotificationRepositoryImpl built from Preferences. It works either through a
 * Factory instance that wraps a Preferences provider, or through the static newInstance when the
 * caller already holds the Preferences.
 */
package se.sj.android.account.loggedin;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoggedInNotificationRepositoryImpl_Factory implements Factory<LoggedInNotificationRepositoryImpl> {
  private final Provider<Preferences> preferencesProvider;

  public LoggedInNotificationRepositoryImpl_Factory(Provider<Preferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoggedInNotificationRepositoryImpl get() {
    // A new repository is constructed on every get, so any single-instance behaviour must come
    // from whatever wraps this factory.
    return newInstance(preferencesProvider.get());
  }

  public static LoggedInNotificationRepositoryImpl_Factory create(
      Provider<Preferences> preferencesProvider) {
    return new LoggedInNotificationRepositoryImpl_Factory(preferencesProvider);
  }

  public static LoggedInNotificationRepositoryImpl newInstance(Preferences preferences) {
    return new LoggedInNotificationRepositoryImpl(preferences);
  }
}
