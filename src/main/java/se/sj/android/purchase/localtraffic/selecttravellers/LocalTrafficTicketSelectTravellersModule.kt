/*
 * Binds the selection model and presenter interfaces to their implementations, so the fragment's
 * injected presenter is a LocalTrafficTicketTravellerSelectionPresenterImpl.
 */
package se.sj.android.purchase.localtraffic.selecttravellers

import dagger.Binds
import dagger.Module

@Module
abstract class LocalTrafficTicketSelectTravellersModule {

    @Binds
    abstract fun LocalTrafficTicketTravellerSelectionModel(
            impl: LocalTrafficTicketTravellerSelectionModelImpl
    ): LocalTrafficTicketTravellerSelectionModel

    @Binds
    abstract fun LocalTrafficTicketTravellerSelectionPresenter(
            impl: LocalTrafficTicketTravellerSelectionPresenterImpl
    ): LocalTrafficTicketTravellerSelectionPresenter
}
