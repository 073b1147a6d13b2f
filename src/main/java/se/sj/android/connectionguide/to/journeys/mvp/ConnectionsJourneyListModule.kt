/*
 * Binds the journey-list presenter and model implementations to their interfaces. It also
 * registers the bottom-sheet subcomponent, so the enclosing component can create it.
 */
package se.sj.android.connectionguide.to.journeys.mvp

import dagger.Binds
import dagger.Module
import se.sj.android.connectionguide.to.journeys.bottomsheet.ConnectionsJourneyListBottomSheetComponent

@Module(subcomponents = [ConnectionsJourneyListBottomSheetComponent::class])
abstract class ConnectionsJourneyListModule {

    @Binds
    abstract fun provideConnectionsJourneyListPresenter(
        connectionsJourneyListPresenterImpl: ConnectionsJourneyListPresenterImpl
    ): ConnectionsJourneyListPresenter

    @Binds
    abstract fun provideConnectionsJourneyListPriceModel(connectionsJourneyListModelImpl: ConnectionsJourneyListModelImpl): ConnectionsJourneyListModel
}
