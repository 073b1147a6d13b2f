/*
 * Builds a ConnectionsJourneyListPresenterImpl from a model provider and a parameter provider. get
 * resolves both on every call and hands them to newInstance, which creates a fresh presenter each
 * time, so any sharing of the model depends on the model provider passed in.
 */
package se.sj.android.connectionguide.to.journeys.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link ConnectionsJourneyListPresenterImpl}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectionsJourneyListPresenterImpl_Factory implements Factory<ConnectionsJourneyListPresenterImpl> {
  private final Provider<ConnectionsJourneyListModel> modelProvider;

  private final Provider<ConnectionsJourneyListParameter> parameterProvider;

  // Only stores the two providers; nothing is resolved until get.
  public ConnectionsJourneyListPresenterImpl_Factory(Provider<ConnectionsJourneyListModel> modelProvider,
      Provider<ConnectionsJourneyListParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public ConnectionsJourneyListPresenterImpl get() {
    // Resolves the model before the parameter; both values go unchanged into the presenter
    // constructor.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static ConnectionsJourneyListPresenterImpl_Factory create(
      Provider<ConnectionsJourneyListModel> modelProvider,
      Provider<ConnectionsJourneyListParameter> parameterProvider) {
    return new ConnectionsJourneyListPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  public static ConnectionsJourneyListPresenterImpl newInstance(ConnectionsJourneyListModel model,
      ConnectionsJourneyListParameter parameter) {
    return new ConnectionsJourneyListPresenterImpl(model, parameter);
  }
}
