/*
 * Binds the journey tickets presenter and model interfaces to their implementations for Dagger
 * injection.
 */
package se.sj.android.ticket.details

import dagger.Binds
import dagger.Module

@Module
abstract class JourneyTicketsModule {

    @Binds
    abstract fun providePresenter(presenter: JourneyTicketsPresenterImpl): JourneyTicketsPresenter

    @Binds
    abstract fun provideModel(model: JourneyTicketsModelImpl): JourneyTicketsModel
}
