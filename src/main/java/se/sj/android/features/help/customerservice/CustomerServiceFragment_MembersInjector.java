/*
 * Fills the presenter field of a CustomerServiceFragment for Dagger. injectMembers pulls a
 * CustomerServicePresenterImpl from the held Provider and hands it to the static injectPresenter,
 * which assigns it straight to the fragment's field.
 */
package se.sj.android.features.help.customerservice;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomerServiceFragment_MembersInjector implements MembersInjector<CustomerServiceFragment> {
  private final Provider<CustomerServicePresenterImpl> presenterProvider;

  public CustomerServiceFragment_MembersInjector(
      Provider<CustomerServicePresenterImpl> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerServiceFragment> create(
      Provider<CustomerServicePresenterImpl> presenterProvider) {
    return new CustomerServiceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomerServiceFragment instance) {
    // The provider is asked once per injection, so whether two fragments share a presenter depends
    // on how that provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  // Static so a caller that already holds a presenter can set the field without a Provider.
  public static void injectPresenter(CustomerServiceFragment instance,
      CustomerServicePresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
