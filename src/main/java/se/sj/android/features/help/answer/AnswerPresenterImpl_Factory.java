/*
 * Builds AnswerPresenterImpl from an AnswerModel and an AnswerParameter, each fetched from its
 * provider when get() runs. newInstance is the plain constructor call and can be used without
 * providers, while create only stores the providers. Every get() constructs a new presenter, and
 * nothing in this class holds on to one.
 */
package se.sj.android.features.help.answer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswerPresenterImpl_Factory implements Factory<AnswerPresenterImpl> {
  private final Provider<AnswerModel> modelProvider;

  private final Provider<AnswerParameter> parameterProvider;

  public AnswerPresenterImpl_Factory(Provider<AnswerModel> modelProvider,
      Provider<AnswerParameter> parameterProvider) {
    this.modelProvider = modelProvider;
    this.parameterProvider = parameterProvider;
  }

  @Override
  public AnswerPresenterImpl get() {
    return newInstance(modelProvider.get(), parameterProvider.get());
  }

  public static AnswerPresenterImpl_Factory create(Provider<AnswerModel> modelProvider,
      Provider<AnswerParameter> parameterProvider) {
    return new AnswerPresenterImpl_Factory(modelProvider, parameterProvider);
  }

  public static AnswerPresenterImpl newInstance(AnswerModel model, AnswerParameter parameter) {
    return new AnswerPresenterImpl(model, parameter);
  }
}
