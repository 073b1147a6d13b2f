/*
 * Produces a RatingPresenterImpl by pulling a RatingModel from the stored provider and passing it
 * to the presenter's constructor. get queries the provider on every call, so each call yields a
 * new presenter. newInstance lets callers supply the model directly.
 */
package se.sj.android.features.about.rating;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RatingPresenterImpl_Factory implements Factory<RatingPresenterImpl> {
  private final Provider<RatingModel> modelProvider;

  public RatingPresenterImpl_Factory(Provider<RatingModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public RatingPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static RatingPresenterImpl_Factory create(Provider<RatingModel> modelProvider) {
    return new RatingPresenterImpl_Factory(modelProvider);
  }

  public static RatingPresenterImpl newInstance(RatingModel model) {
    return new RatingPresenterImpl(model);
  }
}
