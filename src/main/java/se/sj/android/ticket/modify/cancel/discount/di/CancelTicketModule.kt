/*
 * Maps the cancel-ticket model and presenter interfaces to their Impl classes for
 * CancelTicketComponent.
 */
package se.sj.android.ticket.modify.cancel.discount.di

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Binds
import dagger.Module

import se.sj.android.ticket.modify.cancel.ticket.CancelTicketModel
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketModelImpl
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketPresenter
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketPresenterImpl

@Module
abstract class CancelTicketModule {

    /**
     * The scope matches the component's annotation, and Dagger rejects a scoped binding in a
     * component of another scope, so both must change together.
     */
    @Binds
    @FragmentScope
    abstract fun provideCancelTicketModel(
        cancelTicketModel: CancelTicketModelImpl
    ): CancelTicketModel

    @Binds
    @FragmentScope
    abstract fun provideCancelTicketPresenter(
        cancelTicketPresenter: CancelTicketPresenterImpl
    ): CancelTicketPresenter
}
