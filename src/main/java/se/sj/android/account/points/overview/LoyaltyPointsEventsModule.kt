/*
 * Dagger module binding the events model and presenter interfaces to their implementations in the
 * events package, so LoyaltyPointsEventsComponent can inject them into the fragment.
 */
package se.sj.android.account.points.overview

import dagger.Binds
import dagger.Module

import se.sj.android.account.points.events.LoyaltyPointsEventsModelImpl
import se.sj.android.account.points.events.LoyaltyPointsEventsPresenterImpl

@Module
internal abstract class LoyaltyPointsEventsModule {

    @Binds
    abstract fun provideLoyaltyPointsModel(model: LoyaltyPointsEventsModelImpl): LoyaltyPointsEventsModel

    @Binds
    abstract fun provideLoyaltyPointsPresenter(model: LoyaltyPointsEventsPresenterImpl): LoyaltyPointsEventsPresenter
}
