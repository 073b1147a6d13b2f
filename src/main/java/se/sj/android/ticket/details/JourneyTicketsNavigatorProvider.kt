/*
 * Supplies an unscoped JourneyTicketsNavigatorImpl wherever an OldValidateTicketNavigator is
 * injected, so each request gets a new instance.
 */
package se.sj.android.ticket.details

import dagger.Module
import dagger.Provides
import se.sj.android.ticket.shared.navigation.OldValidateTicketNavigator

@Module
object JourneyTicketsNavigatorProvider {
    @Provides
    fun provideJourneyTicketsNavigator(): OldValidateTicketNavigator = JourneyTicketsNavigatorImpl()
}
