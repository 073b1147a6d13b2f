/*
 * Dagger module binding the presenter and model interfaces to their implementations, each in
 * activity scope, so one instance is shared within an activity.
 */
package se.sj.android.traffic.traindetails

import com.melsanor.apputils.common.dagger.ActivityScope
import dagger.Binds
import dagger.Module

@Module
abstract class TrainDetailsModule {

    @ActivityScope
    @Binds
    abstract fun provideTrainDetailsPresenter(trainDetailsPresenter: TrainDetailsPresenterImpl): TrainDetailsPresenter

    @ActivityScope
    @Binds
    internal abstract fun provideTrafficModel(trainDetailsModel: TrainDetailsModelImpl): TrainDetailsModel
}
