/*
 * A Dagger module for the refreshable ticket screen that exposes the ticket id passed to its
 * constructor under the name TicketId. It also binds the presenter and model interfaces to their
 * implementations.
 */
package se.sj.android.ticket.refreshable

import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module(includes = [RefreshableTicketModule.Implementations::class])
class RefreshableTicketModule(private val ticketId: String) {

  @Provides
  @Named("TicketId")
  fun getTicketId() = ticketId

  @Module
  abstract class Implementations {

    @Binds
    abstract fun providePresenter(presenter: RefreshableTicketPresenterImpl): RefreshableTicketPresenter

    @Binds
    abstract fun provideModel(model: RefreshableTicketModelImpl): RefreshableTicketModel
  }
}
