/*
 * Builds a ContactPresenterImpl around whatever ContactModel the provider returns when get() is
 * called. newInstance is the bare constructor call, and create wraps a provider in a fresh
 * factory. No presenter is cached between calls.
 */
package se.sj.android.features.help.contact;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactPresenterImpl_Factory implements Factory<ContactPresenterImpl> {
  private final Provider<ContactModel> modelProvider;

  public ContactPresenterImpl_Factory(Provider<ContactModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public ContactPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static ContactPresenterImpl_Factory create(Provider<ContactModel> modelProvider) {
    return new ContactPresenterImpl_Factory(modelProvider);
  }

  public static ContactPresenterImpl newInstance(ContactModel model) {
    return new ContactPresenterImpl(model);
  }
}
