/*
 * Holds the details shown for one ticket: its number, traveller, placement, service, stops,
 * product, options and discounts. The nested Consumer and Stop types copy fields from the journey
 * models SimpleConsumer and SimpleStop through secondary constructors. Consumer.getName turns its
 * category and optional age into a display label.
 */
package se.sj.android.ticket.details

import android.content.Context
import java.time.LocalDate
import se.sj.android.R
import se.sj.android.journey.models.SimpleConsumer
import se.sj.android.journey.models.SimpleName
import se.sj.android.journey.models.SimpleOption
import se.sj.android.journey.models.SimplePlacement
import se.sj.android.journey.models.SimpleStop
import se.sj.android.models.SimpleKeyValue

data class TicketInfo(
    val ticketNumber: String,
    val consumer: Consumer,
    val placement: SimplePlacement?,
    val service: SimpleKeyValue,
    val departure: Stop,
    val arrival: Stop,
    val product: String,
    val transportId: String?,
    val options: List<SimpleOption>,
    val usedDiscounts: List<SimpleKeyValue>,
    val ticketText: String?,
    val isSecondClassOnly: Boolean
) {
    data class Consumer(
        val name: SimpleName?,
        val category: SimpleKeyValue,
        val age: String?,
        val consumerId: String?
    ) {
        constructor(consumer: SimpleConsumer) : this(
            consumer.name,
            consumer.consumerCategory,
            consumer.consumerCategoryAge,
            consumer.id
        )

        /**
         * Starts from the category name and, only when age is non-null, adds a space and the
         * plural age string. The number from age.toInt() both picks the plural form and fills it,
         * so a non-numeric age throws NumberFormatException.
         */
        fun getName(context: Context): String =
            StringBuilder(category.name)
                .apply {
                    age?.let { age ->
                        append(" ")
                        append(
                            context.resources.getQuantityString(
                                R.plurals.purchase_consumerAgeValue_label,
                                age.toInt(),
                                age.toInt()
                            )
                        )
                    }
                }.toString()
    }

    data class Stop(val location: SimpleKeyValue, val date: LocalDate) {
        /**
         * Only the scheduled time is read, and toLocalDate drops its time of day, so date holds
         * just the calendar day.
         */
        constructor(stop: SimpleStop) : this(
            stop.location,
            stop.time.scheduled.toLocalDate()
        )
    }
}
