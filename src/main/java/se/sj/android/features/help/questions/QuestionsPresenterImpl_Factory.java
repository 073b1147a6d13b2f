/*
 * Provides QuestionsPresenterImpl objects to Dagger, wrapping each around a QuestionsModel
 * resolved from the stored Provider. get creates a new presenter per call. newInstance builds one
 * straight from a model the caller supplies.
 */
package se.sj.android.features.help.questions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionsPresenterImpl_Factory implements Factory<QuestionsPresenterImpl> {
  private final Provider<QuestionsModel> modelProvider;

  public QuestionsPresenterImpl_Factory(Provider<QuestionsModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public QuestionsPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static QuestionsPresenterImpl_Factory create(Provider<QuestionsModel> modelProvider) {
    return new QuestionsPresenterImpl_Factory(modelProvider);
  }

  public static QuestionsPresenterImpl newInstance(QuestionsModel model) {
    return new QuestionsPresenterImpl(model);
  }
}
