/*
 * Adapts UpdateContactInfoEmailViewModel_Factory to the view model's Factory interface, which
 * takes the email and its EmailType. create(email, emailType) forwards both to the delegate's
 * get(), so each call yields a new view model. The static methods wrap a single adapter in an
 * InstanceFactory and differ only in the Provider type they return.
 */
package se.sj.android.profile.contact_info;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.sj.android.profile.contact_info.ui.EmailType;

public final class UpdateContactInfoEmailViewModel_Factory_Impl implements UpdateContactInfoEmailViewModel.Factory {
  private final UpdateContactInfoEmailViewModel_Factory delegateFactory;

  UpdateContactInfoEmailViewModel_Factory_Impl(
      UpdateContactInfoEmailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateContactInfoEmailViewModel create(String email, EmailType emailType) {
    // No checks on email or emailType here; they reach the view model constructor exactly as
    // given.
    return delegateFactory.get(email, emailType);
  }

  public static Provider<UpdateContactInfoEmailViewModel.Factory> create(
      UpdateContactInfoEmailViewModel_Factory delegateFactory) {
    // The returned provider hands out this one adapter on every get().
    return InstanceFactory.create(new UpdateContactInfoEmailViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UpdateContactInfoEmailViewModel.Factory> createFactoryProvider(
      UpdateContactInfoEmailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UpdateContactInfoEmailViewModel_Factory_Impl(delegateFactory));
  }
}
