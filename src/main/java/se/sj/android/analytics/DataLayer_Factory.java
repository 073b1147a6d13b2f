/*
 * Produces DataLayer objects from a UserDataLayerManager, a GeneralDataLayerManager and a
 * LogcatAnalyticsLogger. get resolves the three providers left to right and passes the results to
 * newInstance. create wires the factory from providers, while newInstance suits callers that
 * already hold the three objects. No instance is kept between calls.
 */
package se.sj.android.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayer_Factory implements Factory<DataLayer> {
  private final Provider<UserDataLayerManager> userDataLayerManagerProvider;

  private final Provider<GeneralDataLayerManager> generalDataLayerManagerProvider;

  private final Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider;

  public DataLayer_Factory(Provider<UserDataLayerManager> userDataLayerManagerProvider,
      Provider<GeneralDataLayerManager> generalDataLayerManagerProvider,
      Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider) {
    this.userDataLayerManagerProvider = userDataLayerManagerProvider;
    this.generalDataLayerManagerProvider = generalDataLayerManagerProvider;
    this.logcatAnalyticsLoggerProvider = logcatAnalyticsLoggerProvider;
  }

  /**
   * If the two manager providers are the UserDataLayerManager and GeneralDataLayerManager
   * factories shown here, one get resolves six more providers beneath this one: four for the user
   * manager and two for the general one.
   */
  @Override
  public DataLayer get() {
    return newInstance(userDataLayerManagerProvider.get(), generalDataLayerManagerProvider.get(), logcatAnalyticsLoggerProvider.get());
  }

  public static DataLayer_Factory create(Provider<UserDataLayerManager> userDataLayerManagerProvider,
      Provider<GeneralDataLayerManager> generalDataLayerManagerProvider,
      Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider) {
    return new DataLayer_Factory(userDataLayerManagerProvider, generalDataLayerManagerProvider, logcatAnalyticsLoggerProvider);
  }

  public static DataLayer newInstance(UserDataLayerManager userDataLayerManager,
      GeneralDataLayerManager generalDataLayerManager, LogcatAnalyticsLogger logcatAnalyticsLogger) {
    return new DataLayer(userDataLayerManager, generalDataLayerManager, logcatAnalyticsLogger);
  }
}
