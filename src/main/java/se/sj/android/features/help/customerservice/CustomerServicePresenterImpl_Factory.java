/*
 * Builds CustomerServicePresenterImpl for Dagger from a CustomerServiceModel. get() asks the model
 * provider for a model on every call and passes it to newInstance. The presenter therefore depends
 * only on the model interface, not on CustomerServiceModelImpl.
 */
package se.sj.android.features.help.customerservice;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomerServicePresenterImpl_Factory implements Factory<CustomerServicePresenterImpl> {
  private final Provider<CustomerServiceModel> modelProvider;

  public CustomerServicePresenterImpl_Factory(Provider<CustomerServiceModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public CustomerServicePresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static CustomerServicePresenterImpl_Factory create(
      Provider<CustomerServiceModel> modelProvider) {
    return new CustomerServicePresenterImpl_Factory(modelProvider);
  }

  // Passes the model to the constructor and does no other wiring.
  public static CustomerServicePresenterImpl newInstance(CustomerServiceModel model) {
    return new CustomerServicePresenterImpl(model);
  }
}
