package se.sj.android.ui.compounds.departure

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.color.MaterialColors
import se.sj.android.R

/**
 * How strongly a departure detail is highlighted: plain text, an orange alert (e.g. a changed
 * track) or a red alarm (e.g. a cancelled departure).
 */
enum class DepartureAlertLevel {
	OK,
	ALERT,
	ALARM,
}

/**
 * Colours the text by [level]; OK gives back the theme's primary text colour.
 */
fun TextView.updateAlertState(level: DepartureAlertLevel) {
	setTextColor(
		when (level) {
			DepartureAlertLevel.OK -> MaterialColors.getColor(this, android.R.attr.textColorPrimary)
			DepartureAlertLevel.ALERT -> ContextCompat.getColor(context, R.color.day_night_orange)
			DepartureAlertLevel.ALARM -> ContextCompat.getColor(context, R.color.day_night_red)
		}
	)
}
