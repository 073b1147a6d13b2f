/*
 * Holds no logic of its own: it takes the injected API services, repositories, travel data,
 * preferences, account manager and purchase parameter and hands all ten unchanged to
 * LocalTrafficTicketBaseModelImpl. It also presents that inherited behaviour as a
 * LocalTrafficTicketTravellerSelectionModel.
 */
package se.sj.android.purchase.localtraffic.selecttravellers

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
import se.sj.android.repositories.BarcodeRepository
import se.sj.android.repositories.OrderRepository

/**
 * The constructor argument order matches the base class constructor, so adding or reordering a
 * dependency means updating both lists together.
 */
class LocalTrafficTicketTravellerSelectionModelImpl @Inject constructor(
    private val paymentApiService: PaymentApiService,
    ordersApiService: OrdersApiService,
    private val orderRepository: OrderRepository,
    private val barcodesRepository: BarcodeRepository,
    travelsApiService: TravelsApiService,
    private val travelData: TravelData,
    servletsApiService: ServletsApiService,
    preferences: Preferences,
    private val accountManager: AccountManager,
    parameter: PurchaseParameter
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
    parameter
), LocalTrafficTicketTravellerSelectionModel
