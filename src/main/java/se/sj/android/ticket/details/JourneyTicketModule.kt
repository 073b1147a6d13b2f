/*
 * Binds JourneyTicketModelImpl and JourneyTicketPresenterImpl to their interfaces, each kept once
 * per fragment scope for the component's injection.
 */
package se.sj.android.ticket.details

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Binds
import dagger.Module

@Module
abstract class JourneyTicketModule {
    @Binds
    @FragmentScope
    abstract fun provideModel(model: JourneyTicketModelImpl): JourneyTicketModel

    @Binds
    @FragmentScope
    abstract fun providePresenter(presenter: JourneyTicketPresenterImpl): JourneyTicketPresenter
}
