/*
 * Creates AnalyticsWrapper from a DataLayer, Preferences, an ApplicationEventHandler, a
 * LogcatAnalyticsLogger and the Adobe and Firebase analytics handlers. Each get looks up all six
 * providers in constructor order and forwards the results through newInstance. DataLayer,
 * AdobeAnalyticsHandler and FirebaseAnalyticsHandler also take a LogcatAnalyticsLogger in their
 * own factories here. Whether the wrapper and those parts share one logger depends on what the
 * supplied providers return, not on this class.
 */
package se.sj.android.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.preferences.Preferences;
import se.sj.android.util.ApplicationEventHandler;

public final class AnalyticsWrapper_Factory implements Factory<AnalyticsWrapper> {
  private final Provider<DataLayer> dataLayerProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<ApplicationEventHandler> eventManagerProvider;

  private final Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider;

  private final Provider<AdobeAnalyticsHandler> adobeAnalyticsHandlerProvider;

  private final Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider;

  public AnalyticsWrapper_Factory(Provider<DataLayer> dataLayerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ApplicationEventHandler> eventManagerProvider,
      Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider,
      Provider<AdobeAnalyticsHandler> adobeAnalyticsHandlerProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider) {
    this.dataLayerProvider = dataLayerProvider;
    this.preferencesProvider = preferencesProvider;
    this.eventManagerProvider = eventManagerProvider;
    this.logcatAnalyticsLoggerProvider = logcatAnalyticsLoggerProvider;
    this.adobeAnalyticsHandlerProvider = adobeAnalyticsHandlerProvider;
    this.firebaseAnalyticsHandlerProvider = firebaseAnalyticsHandlerProvider;
  }

  /**
   * Each get makes six provider calls. If unscoped providers stand behind them, each call builds a
   * new DataLayer and new handlers as well as a new wrapper.
   */
  @Override
  public AnalyticsWrapper get() {
    return newInstance(dataLayerProvider.get(), preferencesProvider.get(), eventManagerProvider.get(), logcatAnalyticsLoggerProvider.get(), adobeAnalyticsHandlerProvider.get(), firebaseAnalyticsHandlerProvider.get());
  }

  /**
   * The parameter order mirrors the AnalyticsWrapper constructor. All six types differ, so passing
   * them in the wrong order fails to compile rather than silently wiring the wrong object.
   */
  public static AnalyticsWrapper_Factory create(Provider<DataLayer> dataLayerProvider,
      Provider<Preferences> preferencesProvider,
      Provider<ApplicationEventHandler> eventManagerProvider,
      Provider<LogcatAnalyticsLogger> logcatAnalyticsLoggerProvider,
      Provider<AdobeAnalyticsHandler> adobeAnalyticsHandlerProvider,
      Provider<FirebaseAnalyticsHandler> firebaseAnalyticsHandlerProvider) {
    return new AnalyticsWrapper_Factory(dataLayerProvider, preferencesProvider, eventManagerProvider, logcatAnalyticsLoggerProvider, adobeAnalyticsHandlerProvider, firebaseAnalyticsHandlerProvider);
  }

  public static AnalyticsWrapper newInstance(DataLayer dataLayer, Preferences preferences,
      ApplicationEventHandler eventManager, LogcatAnalyticsLogger logcatAnalyticsLogger,
      AdobeAnalyticsHandler adobeAnalyticsHandler,
      FirebaseAnalyticsHandler firebaseAnalyticsHandler) {
    return new AnalyticsWrapper(dataLayer, preferences, eventManager, logcatAnalyticsLogger, adobeAnalyticsHandler, firebaseAnalyticsHandler);
  }
}
