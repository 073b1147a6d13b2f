/*
 * Binds the interfaces the presenter chain requests to concrete classes. Injecting
 * PlannedDisturbanceSplashPresenter yields PlannedDisturbanceSplashPresenterImpl, whose
 * constructor then receives PlannedDisturbancesModelImpl as its model.
 */
package se.sj.android.purchase2.planneddisturbance.splash.info

import dagger.Binds
import dagger.Module
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModel
import se.sj.android.purchase2.planneddisturbance.model.PlannedDisturbancesModelImpl

@Module
abstract class PlannedDisturbanceSplashModule {
    @Binds abstract fun providePlannedDisturbanceSplashPresenter(
        presenter: PlannedDisturbanceSplashPresenterImpl
    ): PlannedDisturbanceSplashPresenter

    @Binds abstract fun providePlannedDisturbanceSplashModel(
        model: PlannedDisturbancesModelImpl
    ): PlannedDisturbancesModel
}
