/*
 * Bundles one journey's timetable, prices, food and seat choices, travellers and deadline state,
 * and sums the cost of a list of them. totalPrice adds three independent sums, each folded from
 * Price.ZERO, so an empty list or a list with nothing selected totals zero.
 */
package se.sj.android.purchase2.bookingsummary

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.purchase2.food.FoodOptions
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.api.objects.Price

data class BookingSummaryJourney(
  val journey: TimetableJourney,
  val prices: TimetablePrices,
  val foodOptions: FoodOptions,
  val seatOptions: Map<ServiceGroupElementKey, BookingSummaryItem.SeatOptions>,
  val travellers: ImmutableList<PurchaseJourneyTraveller>,
  val bookingDeadlineState: BookingDeadlineState,
)

fun List<BookingSummaryJourney>.totalPrice(): Price = journeyPrices() + foodPrices() + seatPrices()

/**
 * Only successful price lookups with a selected price count; e.g. a selected price of 500 on one
 * journey and failed prices on another give 500.
 */
private fun List<BookingSummaryJourney>.journeyPrices(): Price = map { it.prices }
	.filterIsInstance<TimetablePrices.Success>()
	.mapNotNull { it.getSelected()?.price }
	.fold(Price.ZERO) { total, price -> total + price }

/**
 * Sums selectedOptionsPrice over every food option of successful food results whose option list is
 * not null.
 */
private fun List<BookingSummaryJourney>.foodPrices(): Price = asSequence()
	.map { it.foodOptions }
	.filterIsInstance<FoodOptions.Success>()
	.mapNotNull { it.foodOptions }
	.flatten()
	.map { it.selectedOptionsPrice }
	.fold(Price.ZERO) { total, price -> total + price }

/**
 * Counts only successful seat options that have selected seats, across every service group key of
 * every journey.
 */
private fun List<BookingSummaryJourney>.seatPrices(): Price = asSequence()
	.map { it.seatOptions }
	.map { it.values }
	.flatten()
	.filterIsInstance<BookingSummaryItem.SeatOptions.Success>()
	.filter { it.hasSelectedSeats }
	.map { it.price }
	.fold(Price.ZERO) { total, price -> total + price }
