/*
 * Dagger module for the connections subcomponent that exposes the injected view holder as
 * ConnectionsView, through a cast that throws if it isn't one, and re-provides
 * ConnectionsJourneyListParameter unchanged.
 */
package se.sj.android.intravelmode.mvp.connections

import dagger.Module
import dagger.Provides
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListParameter
import se.sj.android.intravelmode.ui.ConnectionsViewHolder

@Module
class ConnectionsModule {

    @Provides
    fun provideConnectionsView(connectionsViewHolder: ConnectionsViewHolder): ConnectionsView =
            connectionsViewHolder as ConnectionsView

    @Provides
    fun provideConnectionsParamter(connectionsJourneyListParameter: ConnectionsJourneyListParameter) =
            connectionsJourneyListParameter

}
