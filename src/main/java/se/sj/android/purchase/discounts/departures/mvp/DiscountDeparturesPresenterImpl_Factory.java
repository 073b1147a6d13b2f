/*
 * Builds DiscountDeparturesPresenterImpl objects. get pulls a DiscountDeparturesModel and a
 * DiscountInfoParameter from their providers and hands both to newInstance, which calls the
 * presenter constructor.
 */
package se.sj.android.purchase.discounts.departures.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.purchase.discounts.info.DiscountInfoParameter;

public final class DiscountDeparturesPresenterImpl_Factory
    implements Factory<DiscountDeparturesPresenterImpl> {
  /**
   * The model is requested through the DiscountDeparturesModel interface, so the presenter
   * receives whatever that type is bound to.
   */
  private final Provider<DiscountDeparturesModel> modelProvider;

  private final Provider<DiscountInfoParameter> parameterProvider;

  public DiscountDeparturesPresenterImpl_Factory(
      Provider<DiscountDeparturesModel> modelProvider,
      Provider<DiscountInfoParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public DiscountDeparturesPresenterImpl get() {
    // A new presenter is made on every call, and nothing here keeps the previous one.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static DiscountDeparturesPresenterImpl_Factory create(
      Provider<DiscountDeparturesModel> modelProvider,
      Provider<DiscountInfoParameter> parameterProvider) {
    return new DiscountDeparturesPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  public static DiscountDeparturesPresenterImpl newInstance(
      DiscountDeparturesModel model, DiscountInfoParameter parameter) {
    return new DiscountDeparturesPresenterImpl(model, parameter);
  }
}
