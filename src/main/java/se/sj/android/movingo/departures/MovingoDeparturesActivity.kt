/*
 * Opens the departures screen from a ready parameter, or from a Bundle that asParameter converts
 * first. Both intent builders store the parameter under one extra. On first creation, onCreate
 * reads it back and adds MovingoDeparturesFragment into the layout's fragment container.
 */
package se.sj.android.movingo.departures

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.R
import com.melsanor.apputils.common.collect.toImmutableList
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.models.SimpleKeyValue

/**
 * The extra key shared by both createIntent overloads and onCreate.
 */
private const val EXTRA_PARAMETER = "se.sj.android.extra.PARAMETER"

class MovingoDeparturesActivity : BaseActivity() {

	companion object {
		@JvmStatic
		fun createIntent(context: Context, parameter: MovingoDeparturesParameter): Intent =
					Intent(context, MovingoDeparturesActivity::class.java).putExtra(EXTRA_PARAMETER, parameter)

		@JvmStatic
		fun createIntent(context: Context, bundle: Bundle): Intent =
					Intent(context, MovingoDeparturesActivity::class.java).putExtra(EXTRA_PARAMETER, bundle.asParameter())
	}

	override fun getAnalyticsViewName(): String {
		return "VIEW_PURCHASE_TIMETABLE"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_movingo_departures)

		// After recreation the fragment manager restores the existing fragment, so adding it again
		// would stack a duplicate.
		if (savedInstanceState == null) {
			// An intent built some other way than through createIntent lacks this extra and fails
			// the !! check.
			val parameter = intent.getParcelableExtra<MovingoDeparturesParameter>(EXTRA_PARAMETER)!!

			// commitNow attaches the fragment before onCreate returns, not at some later point.
			supportFragmentManager
				.beginTransaction()
				.add(R.id.fragment_container, MovingoDeparturesFragment.newInstance(parameter))
				.commitNow()
		}
	}
}

/**
 * Keys that the source Bundle must use for asParameter to find its values.
 */
private const val FROM_STATION = "FROM_STATION"
private const val TO_STATION = "TO_STATION"
private const val SERVICE_ID = "SERVICE_ID"
private const val PRODUCER_IDS = "PRODUCER_IDS"
private const val LOCATIONS = "LOCATIONS"

/**
 * Every key must be present with the type cast here; a missing or mistyped entry fails with a cast
 * exception rather than yielding null. The via station is never carried, so it is always null.
 */
internal fun Bundle.asParameter(): MovingoDeparturesParameter {
    val from = getSerializable(FROM_STATION) as Pair<String, String>
    val to = getSerializable(TO_STATION) as Pair<String, String>
    val serviceId = getString(SERVICE_ID) as String
    val producerIds = getStringArray(PRODUCER_IDS) as Array<String>
    val locations = getSerializable(LOCATIONS) as Array<Pair<String, String>>

    // toSet collapses duplicate producer ids. Locations keep their order as SimpleKeyValue entries
    // built from each pair's first and second values.
    return MovingoDeparturesParameter(
        fromStation = RequiredBasicObject(from.first, from.second),
        toStation = RequiredBasicObject(to.first, to.second),
        viaStation = null,
        serviceId = serviceId,
        producerIds = producerIds.toSet(),
        locations = locations.map { SimpleKeyValue(it.first, it.second) }.toImmutableList()
    )
}
