/*
 * Binds the presenter and model interfaces to their implementations for
 * PlannedDisturbanceInfoComponent, so the fragment's presenter field and the presenter's model
 * argument resolve without provider methods.
 */
package se.sj.android.purchase2.planneddisturbance.info.info

import dagger.Binds
import dagger.Module
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModel
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModelImpl

@Module
abstract class PlannedDisturbanceInfoModule {
    @Binds abstract fun providePlannedDisturbanceInfoPresenter(
        presenter: PlannedDisturbanceInfoPresenterImpl
    ): PlannedDisturbanceInfoPresenter

    @Binds abstract fun providePlannedDisturbanceInfoModel(
        model: PlannedDisturbancesModelImpl
    ): PlannedDisturbancesModel
}
