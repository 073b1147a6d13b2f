/*
 * Dagger bindings from the remarks model and the station and train presenter interfaces to their
 * implementations. Each binding is under ActivityScope, so one instance is shared per scoped
 * component.
 */
package se.sj.android.traffic.remarks

import com.melsanor.apputils.common.dagger.ActivityScope
import dagger.Binds
import dagger.Module

@Module
internal abstract class RemarksModule {
    @Binds
    @ActivityScope
    abstract fun provideRemarksModel(model: RemarksModelImpl): RemarksModel

    @Binds
    @ActivityScope
    abstract fun provideStationRemarksPresenter(presenter: StationRemarksPresenterImpl): StationRemarksPresenter

    @Binds
    @ActivityScope
    abstract fun provideTrainRemarksPresenter(presenter: TrainRemarksPresenterImpl): TrainRemarksPresenter
}
