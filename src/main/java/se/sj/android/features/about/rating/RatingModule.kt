/*
 * Binds the implementation classes to the RatingModel and RatingPresenter interfaces that the
 * rating subcomponent injects.
 */
package se.sj.android.features.about.rating

import dagger.Binds
import dagger.Module

@Module
abstract class RatingModule {

    @Binds
    abstract fun provideRatingModel(ratingModelImpl: RatingModelImpl): RatingModel

    @Binds
    abstract fun provideRatingPresenter(ratingPresenterImpl: RatingPresenterImpl): RatingPresenter
}
