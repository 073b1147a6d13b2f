/*
 * Supplies SearchPresenterImpl objects to Dagger, each wrapping a SearchModel taken from the
 * stored Provider. get builds a new presenter on every call. newInstance creates one from a model
 * the caller passes in.
 */
package se.sj.android.features.help.questions.search;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenterImpl_Factory implements Factory<SearchPresenterImpl> {
  private final Provider<SearchModel> modelProvider;

  public SearchPresenterImpl_Factory(Provider<SearchModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public SearchPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static SearchPresenterImpl_Factory create(Provider<SearchModel> modelProvider) {
    return new SearchPresenterImpl_Factory(modelProvider);
  }

  public static SearchPresenterImpl newInstance(SearchModel model) {
    return new SearchPresenterImpl(model);
  }
}
