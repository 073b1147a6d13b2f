/*
 * Binds the overview presenter and model interfaces to their concrete classes. Anything in the
 * fragment component that asks for an interface gets the implementation.
 */
package se.sj.android.purchase2.planneddisturbance.splash.overview

import dagger.Binds
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModel
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModelImpl

@dagger.Module
abstract class PlannedDisturbancesOverviewModule {

    @Binds
    abstract fun providePlannedDisturbancesOverviewPresenter(
        presenter: PlannedDisturbanceSplashOverviewPresenterImpl,
    ): PlannedDisturbancesOverviewPresenter

    @Binds
    abstract fun providePlannedDisturbanceOverviewModel(
        model: PlannedDisturbancesModelImpl,
    ): PlannedDisturbancesModel
}
