/*
 * Builds PayDiscountPresenterImpl objects for Dagger from a PayDiscountModel and TermsData, both
 * taken from providers on each get call.
 */
package se.sj.android.purchase.discounts.payment.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.TermsData;

public final class PayDiscountPresenterImpl_Factory implements Factory<PayDiscountPresenterImpl> {
  private final Provider<PayDiscountModel> modelProvider;

  private final Provider<TermsData> termsDataProvider;

  public PayDiscountPresenterImpl_Factory(Provider<PayDiscountModel> modelProvider,
      Provider<TermsData> termsDataProvider) {
    this.modelProvider = modelProvider;
    this.termsDataProvider = termsDataProvider;
  }

  @Override
  public PayDiscountPresenterImpl get() {
    // Each call creates a new presenter, reading the model provider first and the terms data
    // provider second.
    return newInstance(modelProvider.get(), termsDataProvider.get());
  }

  public static PayDiscountPresenterImpl_Factory create(
      Provider<PayDiscountModel> modelProvider, Provider<TermsData> termsDataProvider) {
    return new PayDiscountPresenterImpl_Factory(modelProvider, termsDataProvider);
  }

  /**
   * Lets callers that already hold both values skip the providers.
   */
  public static PayDiscountPresenterImpl newInstance(PayDiscountModel model, TermsData termsData) {
    return new PayDiscountPresenterImpl(model, termsData);
  }
}
