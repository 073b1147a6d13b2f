/*
 * Dagger bindings from the ticket list presenter and model interfaces to their implementations,
 * where TicketsPresenter<*> is served through the TicketsListPresenter binding, so both resolve to
 * TicketsListPresenterImpl.
 */
package se.sj.android.ticket.list

import dagger.Binds
import dagger.Module
import se.sj.android.ticket.mvp.TicketsListModel
import se.sj.android.ticket.mvp.TicketsListModelImpl
import se.sj.android.ticket.mvp.TicketsListPresenter
import se.sj.android.ticket.mvp.TicketsListPresenterImpl
import se.sj.android.ticket.mvp.TicketsPresenter

@Module
interface TicketsListModule {

    @Binds
    fun provideTicketsListPresenter(presenter: TicketsListPresenterImpl): TicketsListPresenter
    
    @Binds
    fun provideTicketsPresenter(presenter: TicketsListPresenter): TicketsPresenter<*>

    @Binds
    fun provideTicketsListModel(model: TicketsListModelImpl): TicketsListModel
}
