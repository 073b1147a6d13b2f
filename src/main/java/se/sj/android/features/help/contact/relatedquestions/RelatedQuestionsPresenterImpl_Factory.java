/*
 * Builds RelatedQuestionsPresenterImpl objects for Dagger from a RelatedQuestionsModel and a
 * RelatedQuestionsParameter. Each get resolves both providers and passes them to newInstance,
 * which calls the constructor, so every call returns a new presenter.
 */
package se.sj.android.features.help.contact.relatedquestions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RelatedQuestionsPresenterImpl_Factory implements Factory<RelatedQuestionsPresenterImpl> {
  private final Provider<RelatedQuestionsModel> modelProvider;

  private final Provider<RelatedQuestionsParameter> parameterProvider;

  public RelatedQuestionsPresenterImpl_Factory(Provider<RelatedQuestionsModel> modelProvider,
      Provider<RelatedQuestionsParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public RelatedQuestionsPresenterImpl get() {
    // The model is fetched before the parameter, matching this constructor's argument order, which
    // is the reverse of PickContactPresenterImpl's.
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static RelatedQuestionsPresenterImpl_Factory create(
      Provider<RelatedQuestionsModel> modelProvider,
      Provider<RelatedQuestionsParameter> parameterProvider) {
    return new RelatedQuestionsPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  public static RelatedQuestionsPresenterImpl newInstance(RelatedQuestionsModel model,
      RelatedQuestionsParameter parameter) {
    return new RelatedQuestionsPresenterImpl(model, parameter);
  }
}
