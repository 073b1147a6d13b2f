/*
 * Dagger module that binds the departure-change model and presenter interfaces to their
 * implementations. Both bindings are fragment-scoped, so each fragment component reuses one model
 * and one presenter instance. Because @Binds only maps a type, Dagger must be able to construct
 * each Impl class itself.
 */
package se.sj.android.ticket.modify.changedeparture.di

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Binds
import dagger.Module

import se.sj.android.ticket.modify.changedeparture.ChangeDepartureModel
import se.sj.android.ticket.modify.changedeparture.ChangeDepartureModelImpl
import se.sj.android.ticket.modify.changedeparture.ChangeDeparturePresenter
import se.sj.android.ticket.modify.changedeparture.ChangeDeparturePresenterImpl

@Module
abstract class ChangeDepartureModule {

    @FragmentScope
    @Binds
    abstract fun provideChangeDepartureModel(
        changeDepartureModel: ChangeDepartureModelImpl,
    ): ChangeDepartureModel

    @FragmentScope
    @Binds
    abstract fun provideChangeDeparturePresenter(
        changDeparturePresenter: ChangeDeparturePresenterImpl,
    ): ChangeDeparturePresenter
}
