/*
 * Binds the purchase model and presenter interfaces to their implementations, so the component can
 * inject them wherever the interfaces are requested.
 */
package se.sj.android.purchase.localtraffic.purchaseticket

import dagger.Binds
import dagger.Module

@Module
internal abstract class LocalTrafficTicketPurchaseModule {

	@Binds abstract fun provideLocalTrafficTicketPurchaseModel(model: LocalTrafficTicketPurchaseModelImpl): LocalTrafficTicketPurchaseModel
	@Binds abstract fun provideLocalTrafficTicketPurchasePresenter(presenter: LocalTrafficTicketPurchasePresenterImpl): LocalTrafficTicketPurchasePresenter

}
