// Stand-in written from its users (the purchase timetable's alternative route pickers and the compartment picker): the spoken texts for the stations of a route (the source file is missing).
package se.sj.android.presentation

import android.content.Context
import se.sj.android.R
import se.sj.android.api.objects.IBasicObject
import se.sj.android.util.AccessibilityUtils

object Stations {

    @JvmStatic
    fun formatAccessibilityFromLocation(name: String?, context: Context): String =
        context.getString(R.string.general_fromStation_voice, AccessibilityUtils.formatAccessibilityLocation(name))

    @JvmStatic
    fun formatAccessibilityToLocation(name: String?, context: Context): String =
        context.getString(R.string.general_toStation_voice, AccessibilityUtils.formatAccessibilityLocation(name))

    @JvmStatic
    fun formatAccessibilityLocations(fromName: String?, toName: String?, context: Context): String =
        context.getString(
            R.string.purchase_fromToStation_voice,
            AccessibilityUtils.formatAccessibilityLocation(fromName),
            AccessibilityUtils.formatAccessibilityLocation(toName),
        )

    @JvmStatic
    fun formatAccessibilityLocations(from: IBasicObject?, to: IBasicObject?, context: Context): String =
        formatAccessibilityLocations(from?.name, to?.name, context)
}
