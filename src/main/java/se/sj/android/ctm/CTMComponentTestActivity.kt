/*
 * Shows a debug screen where picking a radio button builds one sample departure and hands the same
 * object to a next-departure card and a departure cell, so both widgets can be compared on
 * identical input. onCreate first sets the layout and styles the toolbar, then computes a few
 * fixed times, and only then registers the listener that uses them.
 */
package se.sj.android.ctm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.ui.findView
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.ctm.commute.model.DebugDeparture
import se.sj.android.ctm.commute.model.DebugTime
import se.sj.android.ctm.commute.model.DebugTrack
import se.sj.android.ctm.commute.model.StationDepartureFactory
import se.sj.android.ui.compounds.departure.DepartureCell
import se.sj.android.ui.compounds.departure.NextDepartureCard
import se.sj.android.util.themeBoldFont

class CTMComponentTestActivity : BaseActivity() {
	private val collapsingToolbarLayout: com.google.android.material.appbar.CollapsingToolbarLayout by findView(R.id.collapsing_toolbar_layout)
	private val toolbar: androidx.appcompat.widget.Toolbar by findView(R.id.toolbar)

	private val nextDepartureCard: NextDepartureCard by findView(R.id.nextDepartureCompoundView)
	private val departureCell: DepartureCell by findView(R.id.DepartureCompoundView)
	private val radioButtonGroup: RadioGroup by findView(R.id.radioGroup)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_debug_nii_component)

		collapsingToolbarLayout.run {
			setCollapsedTitleTypeface(themeBoldFont)
			setExpandedTitleTypeface(themeBoldFont)
		}
		initToolbarAsActionBar(toolbar)
		toolbar.handleUpAsBack()

		// These times are taken once when the screen is created, so inFiveMinutes stays five
		// minutes after this now however long the user waits before picking a button.
		val now = ZonedDateTime.now()
		val inFiveMinutes = now.plus(5, ChronoUnit.MINUTES)
		val inSixMinutes = now.plus(6, ChronoUnit.MINUTES)
		val inTwoHours = now.plus(2, ChronoUnit.HOURS)

		// Each known button id maps to one sample departure; any other id gives null.
		radioButtonGroup.setOnCheckedChangeListener({ radioGroup, id ->
			val data = when (id) {
				R.id.radio1 -> StationDepartureFactory.fromDebugData(DebugDeparture(destination = "Lund C", time = DebugTime(inFiveMinutes, now)))
				// No time is passed here, so this sample relies on DebugDeparture's default time.
				R.id.radio2 -> StationDepartureFactory.fromDebugData(DebugDeparture(destination = "Perstorp C", track = DebugTrack("4", true)))
				R.id.radio3 -> StationDepartureFactory.fromDebugData(DebugDeparture(destination = "Kristianstad C", time = DebugTime(inSixMinutes, now)))
				R.id.radio4 -> StationDepartureFactory.fromDebugData(DebugDeparture(destination = "Göteborg C", time = DebugTime(inSixMinutes, now), track = DebugTrack("4", true)))
				// Remark samples set hasRemarks and remarksAsString together, so the views get
				// both the flag and the text.
				R.id.radio5 -> StationDepartureFactory.fromDebugData(DebugDeparture(destination = "Karlstad C", time = DebugTime(inSixMinutes, now), track = DebugTrack("4", true), hasRemarks = true, remarksAsString = "Nedriven kontaktledning"))
				// Two hours ahead combined with isCancelled exercises a cancelled departure that
				// is not close in time.
				R.id.radio6 -> StationDepartureFactory.fromDebugData(DebugDeparture(destination = "Kristianstad C", time = DebugTime(inTwoHours, now), track = DebugTrack("4", true), isCancelled = true, hasRemarks = true, remarksAsString = "Se informationstavla för alternativa avgångar"))
				R.id.radio7 -> StationDepartureFactory.fromDebugData(DebugDeparture(destination = "Stockholm C", time = DebugTime(inSixMinutes, now), track = DebugTrack("4", true), hasRemarks = true, remarksAsString = "Signalfel"))
				else -> null
			}
			// On null both views keep whatever departure they showed before.
			if (data != null) {
				nextDepartureCard.setDeparture(data)
				departureCell.setDeparture(data)
			}
		})
	}

	companion object {
		/**
		 * Builds an explicit intent for this activity; it takes no extras.
		 */
		fun createIntent(context: Context) = Intent(context, CTMComponentTestActivity::class.java)
	}

	override fun getAnalyticsViewName(): String? {
		return null
	}
}
