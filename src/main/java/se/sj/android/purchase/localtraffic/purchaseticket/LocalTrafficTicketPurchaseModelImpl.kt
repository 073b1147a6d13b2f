/*
 * Provides the purchase model by inheriting all behaviour from LocalTrafficTicketBaseModelImpl and
 * passing every injected dependency to it in the same order. Dagger builds it through the @Inject
 * constructor, using services from SjComponent plus the bound PurchaseParameter. It also
 * implements LocalTrafficTicketTravellerSelectionModel, so the same class can act as the model for
 * traveller selection.
 */
package se.sj.android.purchase.localtraffic.purchaseticket

import javax.inject.Inject
import se.sj.android.account.AccountManager
import se.sj.android.api.TravelData
import se.sj.android.api.services.OrdersApiService
import se.sj.android.api.services.PaymentApiService
import se.sj.android.api.services.ServletsApiService
import se.sj.android.api.services.TravelsApiService
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.localtraffic.general.LocalTrafficTicketBaseModelImpl
import se.sj.android.purchase.localtraffic.selecttravellers.LocalTrafficTicketTravellerSelectionModel
import se.sj.android.repositories.BarcodeRepository
import se.sj.android.repositories.OrderRepository

/**
 * Parameters marked private val are kept as properties as well as forwarded; the rest are only
 * handed to the base constructor.
 */
internal class LocalTrafficTicketPurchaseModelImpl @Inject constructor(
	private val paymentApiService: PaymentApiService,
	ordersApiService: OrdersApiService,
	private val orderRepository: OrderRepository,
	private val barcodesRepository: BarcodeRepository,
	travelsApiService: TravelsApiService,
	private val travelData: TravelData,
	servletsApiService: ServletsApiService,
	preferences: Preferences,
	private val accountManager: AccountManager,
	parameter: PurchaseParameter,
) : LocalTrafficTicketBaseModelImpl(
	paymentApiService,
	ordersApiService,
	orderRepository,
	barcodesRepository,
	travelsApiService,
	travelData,
	servletsApiService,
	preferences,
	accountManager,
	parameter,
), LocalTrafficTicketTravellerSelectionModel
