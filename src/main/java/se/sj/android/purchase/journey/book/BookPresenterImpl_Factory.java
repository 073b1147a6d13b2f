/*
 * Dagger factory for BookPresenterImpl that asks its BookModel provider for a model on each get()
 * and passes it to newInstance(), the only place here that calls the constructor.
 */
package se.sj.android.purchase.journey.book;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookPresenterImpl_Factory implements Factory<BookPresenterImpl> {
  private final Provider<BookModel> modelProvider;

  public BookPresenterImpl_Factory(Provider<BookModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public BookPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static BookPresenterImpl_Factory create(Provider<BookModel> modelProvider) {
    return new BookPresenterImpl_Factory(modelProvider);
  }

  public static BookPresenterImpl newInstance(BookModel model) {
    return new BookPresenterImpl(model);
  }
}
