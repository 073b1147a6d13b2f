/*
 * Produces DiscountOptionsPresenterImpl objects wired to a DiscountOptionsModel, the screen's
 * DiscountOptionsParameter and a DiscountsRepository. get() resolves all three providers, and
 * newInstance calls the constructor.
 */
package se.sj.android.purchase.discounts.options;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.repositories.DiscountsRepository;

public final class DiscountOptionsPresenterImpl_Factory implements Factory<DiscountOptionsPresenterImpl> {
  /**
   * The model is requested through its interface, so the presenter receives whichever
   * implementation the graph binds for DiscountOptionsModel.
   */
  private final Provider<DiscountOptionsModel> modelProvider;

  private final Provider<DiscountOptionsParameter> parameterProvider;

  private final Provider<DiscountsRepository> discountsRepositoryProvider;

  public DiscountOptionsPresenterImpl_Factory(Provider<DiscountOptionsModel> modelProvider,
      Provider<DiscountOptionsParameter> parameterProvider,
      Provider<DiscountsRepository> discountsRepositoryProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
    this.discountsRepositoryProvider = discountsRepositoryProvider;
  }

  @Override
  public DiscountOptionsPresenterImpl get() {
    // Each call builds a new presenter from freshly resolved values; whether the model is shared
    // with other objects depends on its binding's scope, not on this factory.
    return newInstance(modelProvider.get(), parameterProvider.get(), discountsRepositoryProvider.get());
  }

  public static DiscountOptionsPresenterImpl_Factory create(
      Provider<DiscountOptionsModel> modelProvider, Provider<DiscountOptionsParameter> parameterProvider, Provider<DiscountsRepository> discountsRepositoryProvider) {
    return new DiscountOptionsPresenterImpl_Factory(modelProvider, parameterProvider, discountsRepositoryProvider);
  }

  public static DiscountOptionsPresenterImpl newInstance(DiscountOptionsModel model,
      DiscountOptionsParameter parameter, DiscountsRepository discountsRepository) {
    return new DiscountOptionsPresenterImpl(model, parameter, discountsRepository);
  }
}
