/*
 * Sorts TimetablePrice values so the best choice comes first. It compares availability first, then
 * price, then flexibility, and each later step runs only when the earlier ones tie. A comparator
 * result is negative, zero or positive, and sorting with it puts the cheapest available refundable
 * price at the front.
 */
@file:JvmName("TimetablePricesKt")

package se.sj.android.purchase2.ui

import se.sj.android.api.objects.Price

internal val PRICE_COMPARATOR = Comparator<TimetablePrice> { first, second ->
    // Available before sold out before not available
    var comparison = compareValues(
        when (first) {
            is TimetablePrice.NotAvailable -> 2
            is TimetablePrice.SoldOut -> 1
            is TimetablePrice.Available -> 0
        },
        when (second) {
            is TimetablePrice.NotAvailable -> 2
            is TimetablePrice.SoldOut -> 1
            is TimetablePrice.Available -> 0
        },
    )

    // Reached only when both values have the same availability rank. Only Available carries a
    // price, so two sold-out or two not-available values both compare as Price.ZERO and tie. For
    // example, Available prices 300 and 200 sort as 200 first.
    if (comparison == 0) {
        comparison = compareValues(
            if (first is TimetablePrice.NotAvailable || first is TimetablePrice.SoldOut) Price.ZERO else (first as TimetablePrice.Available).price,
            if (second is TimetablePrice.NotAvailable || second is TimetablePrice.SoldOut) Price.ZERO else (second as TimetablePrice.Available).price,
        )
    }

    // Equal price breaks ties by flexibility. For two Available prices of 200, REFUNDABLE comes
    // before REBOOKABLE, and REBOOKABLE comes before NONE.
    if (comparison == 0) {
        comparison = compareValues(
            when (first.flexibility) {
                TimetablePrice.Flexibility.REFUNDABLE -> 0
                TimetablePrice.Flexibility.REBOOKABLE -> 1
                TimetablePrice.Flexibility.NONE -> 2
            },
            when (second.flexibility) {
                TimetablePrice.Flexibility.REFUNDABLE -> 0
                TimetablePrice.Flexibility.REBOOKABLE -> 1
                TimetablePrice.Flexibility.NONE -> 2
            },
        )
    }

    comparison
}
