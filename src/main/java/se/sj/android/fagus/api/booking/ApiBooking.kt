/*
 * Holds one booking as kotlinx.serialization decodes it, with its number and status, passengers,
 * journeys, the amounts to pay and refund, its payments and the actions allowed on it.
 */
package se.sj.android.fagus.api.booking

import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import se.sj.android.core.OffsetDateTimeSerializer
import se.sj.android.fagus.api.shared.ApiTotalPrice

/**
 * No property has a default value, so with the default Json settings every key must be present in
 * the input, even for nullable types. The two timestamps, expires and updated, are read through
 * OffsetDateTimeSerializer.
 */
@Serializable
data class ApiBooking(

  val bookingNumber: String,

  val bookingStatus: String,

  val customer: ApiCustomer?,

  val ticketUrl: String?,

  val passengers: List<ApiPassenger>,

  val currency: String?,

  val journeys: List<ApiJourney>,

  val priceToPay: ApiTotalPrice,

  @Serializable(with = OffsetDateTimeSerializer::class)
  val expires: OffsetDateTime?,

  val cancelledJourneys: List<ApiJourney>?,

  val priceToRefund: ApiTotalPrice,

  val feeAmount: String,

  val travelPasses: ApiTravelPasses?,

  val contract: ApiCustomerContract?,

  @Serializable(with = OffsetDateTimeSerializer::class)
  val updated: OffsetDateTime?,

  val refunds: List<ApiPaymentRefund>?,

  val payments: List<ApiPayment>?,

  val selectedFulfillmentMethod: ApiFulfillmentMethod?,

  val possibleActions: List<String>?,

  val readOnlyReason: String?,

  val seatMapAvailable: Boolean?,

  val seatMapSearchId: String?,

  val provisionalPaymentVouchers: List<ApiPaymentVoucher>?,
)
