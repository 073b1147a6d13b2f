/*
 * Unscoped Dagger providers from the remarks model and the general, station and train presenter
 * interfaces to their implementations. Each returns the injected instance unchanged, so a new one
 * is created per injection.
 */
package se.sj.android.traffic.remarks

import dagger.Module
import dagger.Provides

@Module
object RemarksModule2 {
    @Provides
    fun provideRemarksModel(model: RemarksModelImpl): RemarksModel = model

    @Provides
    fun provideGeneralRemarksPresenter(presenter: GeneralRemarksPresenterImpl): GeneralRemarksPresenter = presenter

    @Provides
    fun provideStationRemarksPresenter(presenter: StationRemarksPresenterImpl): StationRemarksPresenter = presenter

    @Provides
    fun provideTrainRemarksPresenter(presenter: TrainRemarksPresenterImpl): TrainRemarksPresenter = presenter
}
