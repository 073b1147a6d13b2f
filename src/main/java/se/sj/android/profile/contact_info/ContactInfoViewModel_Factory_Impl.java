/*
 * Adapts ContactInfoViewModel_Factory to the ContactInfoViewModel.Factory interface that the view
 * model map expects. create() forwards to the delegate's get(), so each call builds a new view
 * model. The two static methods wrap one adapter in an InstanceFactory and differ only in which
 * Provider type they return.
 */
package se.sj.android.profile.contact_info;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ContactInfoViewModel_Factory_Impl implements ContactInfoViewModel.Factory {
  private final ContactInfoViewModel_Factory delegateFactory;

  ContactInfoViewModel_Factory_Impl(ContactInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ContactInfoViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<ContactInfoViewModel.Factory> create(
      ContactInfoViewModel_Factory delegateFactory) {
    // InstanceFactory always returns this same adapter instance, so one delegate serves every
    // lookup.
    return InstanceFactory.create(new ContactInfoViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<ContactInfoViewModel.Factory> createFactoryProvider(
      ContactInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ContactInfoViewModel_Factory_Impl(delegateFactory));
  }
}
