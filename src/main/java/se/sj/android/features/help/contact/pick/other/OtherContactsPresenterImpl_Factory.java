/*
 * Builds OtherContactsPresenterImpl objects for Dagger from a single OtherContactsModel provider.
 * get resolves the model on each call and passes it to newInstance, which calls the constructor,
 * so each get yields a new presenter.
 */
package se.sj.android.features.help.contact.pick.other;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherContactsPresenterImpl_Factory implements Factory<OtherContactsPresenterImpl> {
  private final Provider<OtherContactsModel> modelProvider;

  public OtherContactsPresenterImpl_Factory(Provider<OtherContactsModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public OtherContactsPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static OtherContactsPresenterImpl_Factory create(
      Provider<OtherContactsModel> modelProvider) {
    return new OtherContactsPresenterImpl_Factory(modelProvider);
  }

  public static OtherContactsPresenterImpl newInstance(OtherContactsModel model) {
    return new OtherContactsPresenterImpl(model);
  }
}
