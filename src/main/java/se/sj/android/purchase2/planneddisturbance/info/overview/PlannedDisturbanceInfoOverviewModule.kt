/*
 * Binds the overview screen's model and presenter interfaces to their concrete classes, which
 * Dagger then constructs inside the fragment-scoped component.
 */
package se.sj.android.purchase2.planneddisturbance.info.overview

import dagger.Binds
import dagger.Module
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModel
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModelImpl

@Module
abstract class PlannedDisturbanceInfoOverviewModule {

    @Binds
    abstract fun providePlannedDisturbancesInfoModel(model: PlannedDisturbancesModelImpl): PlannedDisturbancesModel

    /**
     * Because the implementation is fragment-scoped, each component instance hands out one
     * presenter.
     */
    @Binds
    abstract fun providePlannedDisturbancesInfoOverviewPresenter(
            presenter: PlannedDisturbanceInfoOverviewPresenterImpl,
    ): PlannedDisturbanceInfoOverviewPresenter
}
