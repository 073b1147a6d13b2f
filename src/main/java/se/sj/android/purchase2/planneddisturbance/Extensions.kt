/*
 * Splits disturbance text into a title and a single description line, and fills a TextView's text
 * and accessibility description with a short or full disturbance notice worded by count. Both
 * TextView helpers branch the same way: a singular string for exactly one, otherwise a count word
 * for two, three or several inserted into a plural template.
 */
package se.sj.android.purchase2.planneddisturbance

import android.widget.TextView
import com.melsanor.apputils.common.util.capitalizeWords
import se.sj.android.R

/**
 * The title is the text after the first line starting "# "; the description is the first line not
 * starting with "#". For "# Work\nBuses replace trains\nMore" this returns ("Work", "Buses replace
 * trains").
 */
fun String.extractDisturbanceTitleAndDescription(): Pair<String, String> {
    // Normalising CRLF first keeps a trailing \r out of both the title and the description.
    val text = this.replace("\r\n", "\n")
    val lines = text.split("\n")

    val titleHeaderLine = lines.firstOrNull { line -> line.startsWith("# ") }
    // The length check covers a missing header (null counts as 0) and a bare "# " line, both
    // giving an empty title.
    val title = if (titleHeaderLine?.length ?: 0 > 2) {
        titleHeaderLine!!.substring(2)
    } else {
        ""
    }

    // Any line starting with "#", including "## sub", is skipped, but an empty line is not, so a
    // blank line right after the header makes the description empty.
    val description = lines.firstOrNull { line -> !line.startsWith("#") } ?: ""

    return Pair(title, description)
}

@Suppress("MagicNumber")
fun TextView.setShortDisturbanceInfo(nbrOfDisturbances: Int) {
    if (nbrOfDisturbances == 1) {
        text = context.getString(R.string.timetable_plannedDisturbanceInfoShort_title)
        contentDescription = context.getString(R.string.timetable_plannedDisturbanceInfoShort_voice)
    } else {
        // Any count other than 1, 2 or 3, including 0 or a negative number, falls through to the
        // several word.
        val numberString = when (nbrOfDisturbances) {
            2 -> context.getString(R.string.purchase_disturbances_count_two)
            3 -> context.getString(R.string.purchase_disturbances_count_three)
            else -> context.getString(R.string.purchase_disturbances_count_several)
        }
        text = context.getString(R.string.timetable_plannedDisturbanceInfoShort_several_title, numberString)
        contentDescription =
            context.getString(R.string.timetable_plannedDisturbanceInfoShort_several_voice, numberString)
    }
}

/**
 * Branches like setShortDisturbanceInfo but uses the full title and voice strings, and capitalises
 * the count word before inserting it.
 */
@Suppress("MagicNumber")
fun TextView.setDisturbanceInfo(nbrOfDisturbances: Int) {
    if (nbrOfDisturbances == 1) {
        text = context.getString(R.string.timetable_plannedDisturbanceInfo_title)
        contentDescription = context.getString(R.string.timetable_plannedDisturbanceInfo_voice)
    } else {
        val numberString = when (nbrOfDisturbances) {
            2 -> context.getString(R.string.purchase_disturbances_count_two)
            3 -> context.getString(R.string.purchase_disturbances_count_three)
            else -> context.getString(R.string.purchase_disturbances_count_several)
        }.capitalizeWords()
        text = context.getString(R.string.timetable_plannedDisturbanceInfo_several_title, numberString)
        contentDescription =
            context.getString(R.string.timetable_plannedDisturbanceInfo_several_voice, numberString)
    }
}
