/*
 * Lists debug shortcuts into the commute settings wizard, the settings editor and the component
 * test screen, and starts the chosen row's intent when tapped. The inner adapter builds a fixed
 * list of labelled intents in its init block from two data sets: the default CTMData and a
 * hand-built one with dummy Perstorp and Stockholm stations active on Fridays. Rows are plain
 * two-line list items whose second line is always blank.
 */
package se.sj.android.ctm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.ui.findView
import com.google.android.gms.maps.model.LatLng
import org.threeten.bp.DayOfWeek
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.api.objects.Station
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.ctm.wizard.CTMSettingsEditorActivity
import se.sj.android.ctm.wizard.CTMSettingsWizardActivity
import se.sj.android.ctm.wizard.model.CTMSettingsModel
import se.sj.android.models.SimpleKeyValue
import se.sj.android.ui.compounds.Day
import se.sj.android.util.themeBoldFont

class CTMDebugActivity : BaseActivity() {
	private val collapsingToolbarLayout: com.google.android.material.appbar.CollapsingToolbarLayout by findView(R.id.collapsing_toolbar_layout)
	private val toolbar: androidx.appcompat.widget.Toolbar by findView(R.id.toolbar)

	private val activityListView: ListView by findView(R.id.activity_list_view)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_debug_nii)

		collapsingToolbarLayout.run {
			setCollapsedTitleTypeface(themeBoldFont)
			setExpandedTitleTypeface(themeBoldFont)
		}
		initToolbarAsActionBar(toolbar)
		toolbar.handleUpAsBack()

		activityListView.adapter = ActivityAdapter()
		// The safe cast skips the tap when the adapter is missing or the item is not a Launchable.
		activityListView.setOnItemClickListener { parent, _, position, _ ->
			val launchable = parent?.adapter?.getItem(position) as? Launchable
			if (launchable != null) {
				startActivity(launchable.intent)
			}
		}
	}

	override fun onResume() {
		super.onResume()
		// Forces every visible row to be rebound when the user comes back from a launched screen.
		activityListView.invalidateViews()
	}

	/**
	 * label is the row title; intent is what a tap starts.
	 */
	data class Launchable(var label: String, var intent: Intent)

	/**
	 * The id is "id" followed by the name, for example "idPerstorp", placed at 0,0 in country
	 * "SE".
	 */
	fun createDummyStation(name: String): Station {
		return Station.create("id" + name, name, "", "", "SE", "", emptyList(), true, 1, LatLng(0.0, 0.0), null, null)
	}

	/**
	 * Creates a dummy set of days of week with a default of only Friday
	 */
	fun createDefaultDaySelection(): Map<Day, Boolean> {
		// Produces one entry per Day value, with Friday true and every other day false.
		return Day.values().map {
			if (it == Day.Friday) {
				it to true
			} else {
				it to false
			}
		}.toMap()
	}

	inner class ActivityAdapter : BaseAdapter() {

		/**
		 * The home and work intervals use the same two times in swapped order, 12:34–23:35 out and
		 * 23:35–12:34 back.
		 */
		val settings = CTMData(
				homeStation = createDummyStation("Perstorp"), workStation = createDummyStation("Stockholm"),
				activeDays = setOf(DayOfWeek.FRIDAY), fromHomeInterval = CTMData.Interval.newInstance("12:34", "23:35"),
				fromWorkInterval = CTMData.Interval.newInstance("23:35", "12:34"))

		val defaultSettings = CTMData.createDefaultInstance()

		/**
		 * Assigned only in init below, which runs after settings and defaultSettings because
		 * Kotlin initializes in declaration order, so both are ready there.
		 */
		private val activityList: List<Launchable>

		override fun getItem(position: Int): Any {
			return activityList[position]
		}

		override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
			// Reuses the recycled row when given one, otherwise inflates the platform's two-line
			// item.
			val newView = convertView ?: LayoutInflater.from(parent?.context).inflate(android.R.layout.simple_list_item_2, parent, false)

			val titleText: TextView? =newView.findViewById(android.R.id.text1)
			titleText?.run {
				text = activityList[position].label
			}

			val detailText: TextView? = newView.findViewById(android.R.id.text2)
			detailText?.run {
				// Cleared on every bind so a recycled row never keeps older detail text.
				text = ""
			}

			return newView
		}

		/**
		 * Returning false makes the list ask isEnabled for each row, and every row is enabled.
		 */
		override fun areAllItemsEnabled(): Boolean {
			return false
		}

		override fun isEnabled(position: Int): Boolean {
			return true
		}

		override fun getItemId(position: Int): Long {
			// Every row reports -1, so rows carry no stable ids.
			return -1
		}

		override fun getCount(): Int {
			return activityList.size
		}

		// Define activities to select from manual here
		init {
			// This inner class reads the outer activity's applicationContext for all the intents
			// below.
			val appContext = applicationContext
			var intent = CTMSettingsWizardActivity.createIntent(appContext, defaultSettings)
			val wizardDefaultIntent = Launchable("Wizard Activity (default)", intent)

			// Both student variants pass the same SimpleKeyValue pair together with the hand-built
			// settings.
			intent = CTMSettingsWizardActivity.createIntent(appContext, settings, SimpleKeyValue("ST", "STUDENT"))
			val wizardCurrentIntent = Launchable("Wizard Activity with parameter AND as student", intent)

			intent = CTMSettingsEditorActivity.createIntent(appContext, CTMSettingsModel.Parameter(defaultSettings))
			val editorDefaultIntent = Launchable("Commute Settings Activity (default)", intent)

			intent = CTMSettingsEditorActivity.createIntent(appContext, CTMSettingsModel.Parameter(settings, SimpleKeyValue("ST", "STUDENT")))
			val editorCurrentIntent = Launchable("Commute Settings Activity with parameter AND as student", intent)

			intent = CTMComponentTestActivity.createIntent(appContext)
			val componentTestIntent = Launchable("Component Test", intent)

			// The list order here is the order of the rows on screen.
			activityList = listOf(wizardDefaultIntent, wizardCurrentIntent, editorDefaultIntent, editorCurrentIntent, componentTestIntent)
		}
	}

	companion object {
		fun createIntent(context: Context): Intent {
			return Intent(context, CTMDebugActivity::class.java)
		}

	}

	/**
	 * This debug screen reports no analytics view name.
	 */
	override fun getAnalyticsViewName(): String? {
		return null
	}

}
