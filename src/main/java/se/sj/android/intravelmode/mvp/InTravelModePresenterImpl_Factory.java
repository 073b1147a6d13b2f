/*
 * Builds InTravelModePresenterImpl instances on demand for Dagger. The constructor, or the static
 * create(), stores nine providers. Each get() asks every provider for a value and passes the nine
 * results, in a fixed order, to newInstance(), which calls the presenter constructor.
 * newInstance() can also be called directly with values that are already resolved, bypassing the
 * providers. The stored providers are the only state the calls share.
 */
package se.sj.android.intravelmode.mvp;

import android.app.AlarmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.RemoteConfig;
import se.sj.android.notifications.NotificationPendingIntentCreator;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.OperatorTravelInfoRepository;
import se.sj.android.shortcuts.SJShortcutManager;

public final class InTravelModePresenterImpl_Factory implements Factory<InTravelModePresenterImpl> {
  /**
   * Its value is the first argument of the presenter constructor, and each get() asks for it anew.
   */
  private final Provider<InTravelModeModel> modelProvider;

  /**
   * This is a boxed Boolean, while newInstance takes a primitive boolean, so get() unboxes the
   * value and a null from this provider would throw NullPointerException there.
   */
  private final Provider<Boolean> basicModeProvider;

  private final Provider<SJShortcutManager> shortcutManagerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<AlarmManager> alarmManagerProvider;

  private final Provider<NotificationPendingIntentCreator>
      notificationPendingIntentCreatorProvider;

  private final Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider;

  public InTravelModePresenterImpl_Factory(
      Provider<InTravelModeModel> modelProvider,
      Provider<Boolean> basicModeProvider,
      Provider<SJShortcutManager> shortcutManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationPendingIntentCreator> notificationPendingIntentCreatorProvider,
      Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider) {
    this.modelProvider = modelProvider;
    this.basicModeProvider = basicModeProvider;
    this.shortcutManagerProvider = shortcutManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.notificationPendingIntentCreatorProvider = notificationPendingIntentCreatorProvider;
    this.operatorTravelInfoRepositoryProvider = operatorTravelInfoRepositoryProvider;
  }

  @Override
  public InTravelModePresenterImpl get() {
    // Each call resolves every provider again and builds a new presenter. Whether two presenters
    // share a dependency therefore depends only on how that provider is scoped, and nothing here
    // caches a result.
    return newInstance(modelProvider.get(), basicModeProvider.get(),
        shortcutManagerProvider.get(), preferencesProvider.get(), analyticsProvider.get(),
        remoteConfigProvider.get(), alarmManagerProvider.get(),
        notificationPendingIntentCreatorProvider.get(), operatorTravelInfoRepositoryProvider.get());
  }

  /**
   * Works the same as the constructor: it takes the providers in the same order and stores them
   * without any checks.
   */
  public static InTravelModePresenterImpl_Factory create(
      Provider<InTravelModeModel> modelProvider,
      Provider<Boolean> basicModeProvider,
      Provider<SJShortcutManager> shortcutManagerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<SJAnalytics> analyticsProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<AlarmManager> alarmManagerProvider,
      Provider<NotificationPendingIntentCreator> notificationPendingIntentCreatorProvider,
      Provider<OperatorTravelInfoRepository> operatorTravelInfoRepositoryProvider) {
    return new InTravelModePresenterImpl_Factory(
         modelProvider,
         basicModeProvider,
         shortcutManagerProvider,
         preferencesProvider,
         analyticsProvider,
         remoteConfigProvider,
         alarmManagerProvider,
         notificationPendingIntentCreatorProvider,
         operatorTravelInfoRepositoryProvider);
  }

  /**
   * Arguments are passed positionally to the presenter constructor. Any change to that
   * constructor's parameter list has to be mirrored here, in get() and in both provider parameter
   * lists.
   */
  public static InTravelModePresenterImpl newInstance(
      InTravelModeModel model,
      boolean basicMode,
      SJShortcutManager shortcutManager,
      Preferences preferences,
      SJAnalytics analytics,
      RemoteConfig remoteConfig,
      AlarmManager alarmManager,
      NotificationPendingIntentCreator notificationPendingIntentCreator,
      OperatorTravelInfoRepository operatorTravelInfoRepository) {
    return new InTravelModePresenterImpl(
        model,
        basicMode,
        shortcutManager,
        preferences,
        analytics,
        remoteConfig,
        alarmManager,
        notificationPendingIntentCreator,
        operatorTravelInfoRepository);
  }
}
