/*
 * Adapts the assisted ChangeSeatConfigureViewModel.Factory interface onto the generated delegate
 * factory. Callers invoke create with product id, order id and registry; the call is forwarded to
 * the delegate, which adds the repository. The static methods wrap one new adapter in a provider
 * for the component's two provider types.
 */
package se.sj.android.ticket.change_seats.configure;

import androidx.savedstate.SavedStateRegistry;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatConfigureViewModel_Factory_Impl implements ChangeSeatConfigureViewModel.Factory {
  private final ChangeSeatConfigureViewModel_Factory delegateFactory;

  ChangeSeatConfigureViewModel_Factory_Impl(ChangeSeatConfigureViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // The factory interface takes its assisted arguments in the reverse order of the constructor.
  @Override
  public ChangeSeatConfigureViewModel create(String productId, String orderId,
      SavedStateRegistry owner) {
    // The two ids are swapped back here; passing them through in interface order would silently
    // give the view model the product id as its order id.
    return delegateFactory.get(orderId, productId, owner);
  }

  public static Provider<ChangeSeatConfigureViewModel.Factory> create(
      ChangeSeatConfigureViewModel_Factory delegateFactory) {
    // InstanceFactory returns this one adapter on every get, so all callers share it.
    return InstanceFactory.create(new ChangeSeatConfigureViewModel_Factory_Impl(delegateFactory));
  }

  // Same wrapping as create, typed for Dagger's internal provider interface.
  public static dagger.internal.Provider<ChangeSeatConfigureViewModel.Factory> createFactoryProvider(
      ChangeSeatConfigureViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChangeSeatConfigureViewModel_Factory_Impl(delegateFactory));
  }
}
