/*
 * Adapts GeneralRemarksViewModel_Factory to the GeneralRemarksViewModel.Factory interface, so the
 * no-argument create() forwards to the delegate's get(). Both static methods wrap one new adapter
 * in Dagger's InstanceFactory. The resulting provider returns that same adapter on every call. The
 * two methods differ only in the Provider type they return.
 */
package se.sj.android.features.remarks.general;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class GeneralRemarksViewModel_Factory_Impl implements GeneralRemarksViewModel.Factory {
  private final GeneralRemarksViewModel_Factory delegateFactory;

  GeneralRemarksViewModel_Factory_Impl(GeneralRemarksViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public GeneralRemarksViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<GeneralRemarksViewModel.Factory> create(
      GeneralRemarksViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GeneralRemarksViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<GeneralRemarksViewModel.Factory> createFactoryProvider(
      GeneralRemarksViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new GeneralRemarksViewModel_Factory_Impl(delegateFactory));
  }
}
