/*
 * Makes injecting the bottom sheet view interface yield the fragment bound in the subcomponent
 * builder.
 */
package se.sj.android.connectionguide.to.journeys.bottomsheet

import dagger.Binds
import dagger.Module

@Module
abstract class ConnectionsJourneyListBottomSheetModule {

    @Binds
    abstract fun bindConnectionsJourneyListBottomSheetView(connectionsJourneyListBottomSheetFragment: ConnectionsJourneyListBottomSheetFragment): ConnectionsJourneyListBottomSheetView
}
