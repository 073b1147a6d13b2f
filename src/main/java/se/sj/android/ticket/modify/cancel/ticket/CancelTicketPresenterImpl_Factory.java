/*
 * Produces CancelTicketPresenterImpl from a CancelTicketModel and a ModifyTicketParameter, either
 * by resolving providers in get() or from ready values in newInstance.
 */
package se.sj.android.ticket.modify.cancel.ticket;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.ticket.modify.ModifyTicketParameter;

public final class CancelTicketPresenterImpl_Factory implements Factory<CancelTicketPresenterImpl> {
  private final Provider<CancelTicketModel> modelProvider;

  private final Provider<ModifyTicketParameter> parameterProvider;

  public CancelTicketPresenterImpl_Factory(Provider<CancelTicketModel> modelProvider,
      Provider<ModifyTicketParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public CancelTicketPresenterImpl get() {
    // Resolves model then parameter on each call and builds a new presenter; sharing one presenter
    // requires wrapping this factory in a caching provider.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static CancelTicketPresenterImpl_Factory create(Provider<CancelTicketModel> modelProvider,
      Provider<ModifyTicketParameter> parameterProvider) {
    return new CancelTicketPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  public static CancelTicketPresenterImpl newInstance(CancelTicketModel model,
      ModifyTicketParameter parameter) {
    // Model first, then parameter, matching the CancelTicketPresenterImpl constructor.
    return new CancelTicketPresenterImpl(model, parameter);
  }
}
