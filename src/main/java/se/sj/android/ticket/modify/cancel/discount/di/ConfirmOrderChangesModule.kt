/*
 * Supplies the confirm-changes model and presenter to ConfirmOrderChangesComponent by binding each
 * interface to its Impl, with one instance of each per built component.
 */
package se.sj.android.ticket.modify.cancel.discount.di

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Binds
import dagger.Module

import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesModel
import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesModelImpl
import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesPresenter
import se.sj.android.ticket.modify.confirmchanges.ConfirmOrderChangesPresenterImpl

@Module
abstract class ConfirmOrderChangesModule {

    @Binds
    @FragmentScope
    abstract fun provideConfirmOrderChangesModel(
        confirmOrderChangesModel: ConfirmOrderChangesModelImpl
    ): ConfirmOrderChangesModel

    @Binds
    @FragmentScope
    abstract fun provideConfirmOrderChangesPresenter(
        confirmOrderChangesPresenter: ConfirmOrderChangesPresenterImpl
    ): ConfirmOrderChangesPresenter
}
