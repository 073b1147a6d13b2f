@file:JvmName("PurchaseActivityKt")

package se.sj.android.purchase2.container

import java.time.LocalDate

// Naive conversion of a station id into the "%05d:%03d" form; returns the id unchanged if it can't be parsed.
fun String.getNaiveSJMGStationId(): String {
    // The first two characters are the second field and the rest is the first, for example "74123"
    // gives "00123:074"; any parse failure, short input included, returns the input unchanged.
    return try {
        val netPart = take(2).toInt()
        val lanPart = drop(2).toInt()
        String.format("%05d:%03d", lanPart, netPart)
    } catch (e: Exception) {
        this
    }
}

/**
 * Converts org.threeten.bp.LocalDate to java.time.LocalDate
 */
fun org.threeten.bp.LocalDate.asJavaTimeLocalDate(): LocalDate {
    // Built from fields rather than parsed, so the two types never share a string format.
    return LocalDate.of(this.year, this.monthValue, this.dayOfMonth)
}
