/*
 * Builds RatingModelImpl instances, which need no dependencies. create hands back one shared
 * factory kept in a nested holder class, while get and newInstance each construct a new model.
 */
package se.sj.android.features.about.rating;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RatingModelImpl_Factory implements Factory<RatingModelImpl> {
  @Override
  public RatingModelImpl get() {
    return newInstance();
  }

  public static RatingModelImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RatingModelImpl newInstance() {
    return new RatingModelImpl();
  }

  private static final class InstanceHolder {
    @SuppressWarnings("KotlinInternal")
    private static final RatingModelImpl_Factory INSTANCE = new RatingModelImpl_Factory();
  }
}
