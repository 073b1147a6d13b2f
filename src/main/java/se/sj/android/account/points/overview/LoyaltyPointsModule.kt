/*
 * Dagger module binding the overview model and presenter interfaces to their implementations for
 * LoyaltyPointsComponent.
 */
package se.sj.android.account.points.overview

import dagger.Binds
import dagger.Module

@Module
internal abstract class LoyaltyPointsModule {

    @Binds
    abstract fun provideLoyaltyPointsModel(model: LoyaltyPointsOverviewModelImpl): LoyaltyPointsOverViewModel

    @Binds
    abstract fun provideLoyaltyPointsPresenter(model: LoyaltyPointsOverviewPresenterImpl): LoyaltyPointsOverViewPresenter
}
