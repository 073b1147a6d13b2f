/*
 * Supplies a new RefreshableTicketNavigator wherever an OldTravelPassDetailsNavigator is injected,
 * since the provider has no scope annotation.
 */
package se.sj.android.ticket.refreshable

import dagger.Module
import dagger.Provides
import se.sj.android.ticket.travelpass_details.navigation.OldTravelPassDetailsNavigator

@Module
object RefreshableTicketNavigatorProvider {

  @Provides
  fun provideRefreshableTicketNavigator(): OldTravelPassDetailsNavigator = RefreshableTicketNavigator()
}
