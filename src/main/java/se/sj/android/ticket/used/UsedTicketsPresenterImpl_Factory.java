/*
 * Builds a new UsedTicketsPresenterImpl around whatever UsedTicketsModel its provider returns,
 * once per get() call; newInstance lets a caller pass the model directly.
 */
package se.sj.android.ticket.used;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsedTicketsPresenterImpl_Factory implements Factory<UsedTicketsPresenterImpl> {
  private final Provider<UsedTicketsModel> modelProvider;

  public UsedTicketsPresenterImpl_Factory(Provider<UsedTicketsModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public UsedTicketsPresenterImpl get() {
    // Each call yields a new presenter; a single shared presenter needs a caching wrapper such as
    // DoubleCheck.
    return newInstance(modelProvider.get());
  }

  public static UsedTicketsPresenterImpl_Factory create(Provider<UsedTicketsModel> modelProvider) {
    return new UsedTicketsPresenterImpl_Factory(modelProvider);
  }

  public static UsedTicketsPresenterImpl newInstance(UsedTicketsModel model) {
    return new UsedTicketsPresenterImpl(model);
  }
}
