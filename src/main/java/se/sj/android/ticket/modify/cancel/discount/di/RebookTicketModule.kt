/*
 * Binds the rebook model and presenter interfaces to their implementations for
 * RebookTicketComponent, one shared instance each per built component.
 */
package se.sj.android.ticket.modify.cancel.discount.di

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Binds
import dagger.Module

import se.sj.android.ticket.modify.rebook.RebookTicketModel
import se.sj.android.ticket.modify.rebook.RebookTicketModelImpl
import se.sj.android.ticket.modify.rebook.RebookTicketPresenter
import se.sj.android.ticket.modify.rebook.RebookTicketPresenterImpl

@Module
abstract class RebookTicketModule {

    /**
     * Dagger generates no body for this abstract function and only records the mapping.
     */
    @Binds
    @FragmentScope
    abstract fun provideRebookTicketModel(
        rebookTicketModel: RebookTicketModelImpl
    ): RebookTicketModel

    @Binds
    @FragmentScope
    abstract fun provideRebookTicketPresenter(
        rebookTicketPresenter: RebookTicketPresenterImpl
    ): RebookTicketPresenter
}
