package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.collect.ImmutableList

import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.purchase2.food.FoodOptions
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrices

/**
 * Seat options are keyed per service group element, so one journey can carry several seat choices.
 */
data class BookingSummaryJourney(
  val journey: TimetableJourney,
  val prices: TimetablePrices,
  val foodOptions: FoodOptions,
  val seatOptions: Map<ServiceGroupElementKey, BookingSummaryItem.SeatOptions>,
  val travellers: ImmutableList<PurchaseJourneyTraveller>,
  val bookingDeadlineState: BookingDeadlineState,
)
