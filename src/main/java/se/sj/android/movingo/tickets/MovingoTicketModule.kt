/*
 * Dagger module for the Movingo ticket screen. It binds the refreshable-ticket model and presenter
 * interfaces to their implementations and exposes the ticket id passed to its constructor as a
 * `@Named("TicketId")` string. Because of that, it must be created with the ticket id.
 */
package se.sj.android.movingo.tickets

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Named

import se.sj.android.ticket.refreshable.RefreshableTicketModel
import se.sj.android.ticket.refreshable.RefreshableTicketModelImpl
import se.sj.android.ticket.refreshable.RefreshableTicketPresenter
import se.sj.android.ticket.refreshable.RefreshableTicketPresenterImpl

@Module(includes = [MovingoTicketModule.Implementations::class])
class MovingoTicketModule(private val ticketId: String) {

    @Module
    abstract class Implementations {
        @Binds
        abstract fun provideModel(model: RefreshableTicketModelImpl): RefreshableTicketModel

        @Binds
        abstract fun providePresenter(presenter: RefreshableTicketPresenterImpl): RefreshableTicketPresenter
    }

    @Provides
    @Named("TicketId")
    fun getTicketId(): String = ticketId
}
