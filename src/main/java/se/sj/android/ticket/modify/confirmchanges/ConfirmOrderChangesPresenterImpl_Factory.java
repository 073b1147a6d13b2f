/*
 * Builds ConfirmOrderChangesPresenterImpl for Dagger from a ConfirmOrderChangesModel and a
 * BaseModifyOrderParameter. get() reads each from its provider and passes them through newInstance
 * to the constructor.
 */
package se.sj.android.ticket.modify.confirmchanges;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter;

public final class ConfirmOrderChangesPresenterImpl_Factory implements Factory<ConfirmOrderChangesPresenterImpl> {
  private final Provider<ConfirmOrderChangesModel> modelProvider;

  /**
   * The parameter is typed as the base modify-order parameter, so whichever subtype the provider
   * is bound to reaches the presenter.
   */
  private final Provider<BaseModifyOrderParameter> parameterProvider;

  public ConfirmOrderChangesPresenterImpl_Factory(Provider<ConfirmOrderChangesModel> modelProvider,
      Provider<BaseModifyOrderParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public ConfirmOrderChangesPresenterImpl get() {
    // The model is fetched before the parameter, and each call makes a new presenter.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static ConfirmOrderChangesPresenterImpl_Factory create(
      Provider<ConfirmOrderChangesModel> modelProvider,
      Provider<BaseModifyOrderParameter> parameterProvider) {
    return new ConfirmOrderChangesPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  public static ConfirmOrderChangesPresenterImpl newInstance(ConfirmOrderChangesModel model,
      BaseModifyOrderParameter parameter) {
    return new ConfirmOrderChangesPresenterImpl(model, parameter);
  }
}
