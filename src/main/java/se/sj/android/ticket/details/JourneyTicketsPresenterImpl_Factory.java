/*
 * Builds JourneyTicketsPresenterImpl objects: get takes one JourneyTicketsModel from the stored
 * provider and passes it through newInstance to the presenter constructor.
 */
package se.sj.android.ticket.details;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JourneyTicketsPresenterImpl_Factory implements Factory<JourneyTicketsPresenterImpl> {
  private final Provider<JourneyTicketsModel> modelProvider;

  public JourneyTicketsPresenterImpl_Factory(Provider<JourneyTicketsModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public JourneyTicketsPresenterImpl get() {
    // A new presenter is built on every call; presenters share a model only if the model provider
    // returns the same instance.
    return newInstance(modelProvider.get());
  }

  public static JourneyTicketsPresenterImpl_Factory create(
      Provider<JourneyTicketsModel> modelProvider) {
    return new JourneyTicketsPresenterImpl_Factory(modelProvider);
  }

  public static JourneyTicketsPresenterImpl newInstance(JourneyTicketsModel model) {
    return new JourneyTicketsPresenterImpl(model);
  }
}
