/*
 * Produces ChangeDeparturePresenterImpl for Dagger by taking a ChangeDepartureModel and a
 * ModifyTicketParameter from two providers and passing them through newInstance to the
 * constructor.
 */
package se.sj.android.ticket.modify.changedeparture;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.ticket.modify.ModifyTicketParameter;

public final class ChangeDeparturePresenterImpl_Factory
    implements Factory<ChangeDeparturePresenterImpl> {
  private final Provider<ChangeDepartureModel> modelProvider;

  private final Provider<ModifyTicketParameter> parameterProvider;

  public ChangeDeparturePresenterImpl_Factory(
      Provider<ChangeDepartureModel> modelProvider,
      Provider<ModifyTicketParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public ChangeDeparturePresenterImpl get() {
    // Each call returns a new presenter built from whatever the providers return at that moment.
    // The model is fetched before the parameter.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static ChangeDeparturePresenterImpl_Factory create(
      Provider<ChangeDepartureModel> modelProvider,
      Provider<ModifyTicketParameter> parameterProvider) {
    return new ChangeDeparturePresenterImpl_Factory(modelProvider, parameterProvider);
  }

  /**
   * Direct construction path for a caller that already holds both values.
   */
  public static ChangeDeparturePresenterImpl newInstance(
      ChangeDepartureModel model, ModifyTicketParameter parameter) {
    return new ChangeDeparturePresenterImpl(model, parameter);
  }
}
