/*
 * Fills a discount summary card from a BookableDiscount: bind picks the title and subtitle by
 * producer and discount group, then hands the start and last valid dates to setExpiryDate, which
 * chooses one of three date formats. The views are looked up once in the constructor, so one
 * holder is reused for every bind.
 */
package se.sj.android.purchase.discounts

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import java.util.Locale
import org.threeten.bp.LocalDate
import java.time.format.DateTimeFormatter
import se.sj.android.R
import se.sj.android.extensions.formatAsExpiryDate
import se.sj.android.extensions.formatAsOneDayExpiryDate
import se.sj.android.extensions.formatAsPeriodDate
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase.discounts.mvp.DiscountProducer
import se.sj.android.purchase2.container.asJavaTimeLocalDate
import se.sj.android.ui.TicketDividerDrawable
import se.sj.android.util.PresentationUtils

class DiscountInfoViewHolder(root: View) {
	val title: TextView = root.findViewById(R.id.title)!!
	val subtitle: TextView = root.findViewById(R.id.subtitle)!!
	val validUntil: TextView = root.findViewById(R.id.valid_until)!!
	val actionChange: View = root.findViewById(R.id.action_change)!!

	init {
		// The divider gets its drawable here once, because bind never touches it.
		root.findViewById<View>(R.id.ticket_divider)!!.background = TicketDividerDrawable(root.context)
	}

	/**
	 * Checks run in order: no expiry clears the text; equal dates mean a single-day discount,
	 * which only fires when both are set because the expiry is already known non-null; a missing
	 * start shows just the expiry; otherwise the two dates form a period.
	 */
	fun setExpiryDate(startDate: LocalDate?, expiryDate: LocalDate?) {
		val context = validUntil.context
		validUntil.text = when {
			expiryDate == null -> null
			startDate == expiryDate -> expiryDate.asJavaTimeLocalDate().formatAsOneDayExpiryDate(context)
			startDate == null -> expiryDate.asJavaTimeLocalDate().formatAsExpiryDate(context)
			else -> {
				// The skeleton of a two-digit day plus full month name is turned into the device
				// locale's preferred pattern, so the period shows days and months without a year.
				val formatter = DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(Locale.getDefault(), "ddMMMM"))
				startDate.asJavaTimeLocalDate().formatAsPeriodDate(expiryDate.asJavaTimeLocalDate(), context, formatter)
			}
		}
	}

	fun bind(discount: BookableDiscount) {
		title.text = when (discount.discountProducer) {
			DiscountProducer.SJ -> PresentationUtils.formatJourneyLocations(discount.fromStation, discount.toStation)
			// Movingo discounts show their route only when they are relational; otherwise the
			// title says the discount covers all routes.
			DiscountProducer.MOVINGO -> if (discount.isRelational) {
				PresentationUtils.formatJourneyLocations(discount.fromStation, discount.toStation)
			} else {
				title.context.getString(R.string.general_movingoAllRoutes_label)
			}
		}

		val context = subtitle.context
		subtitle.text = when (discount.discountProducer) {
			DiscountProducer.SJ -> discount.primaryVariant.name
			// Movingo 30-day, 90-day and yearly discounts get fixed labels, and OTHER falls back
			// to the variant name, as SJ discounts do.
			DiscountProducer.MOVINGO -> when (discount.discountGroup) {
				DiscountGroup.THIRTY_DAY -> context.getString(R.string.purchaseDiscount_discountType30Day_label)
				DiscountGroup.NINETY_DAY -> context.getString(R.string.purchaseDiscount_discountType90Day_label)
				DiscountGroup.YEAR -> context.getString(R.string.purchaseDiscount_discountTypeYear_label)
				DiscountGroup.OTHER -> discount.primaryVariant.name
			}
		}

		setExpiryDate(discount.startDate, discount.lastValidDate)
	}
}
