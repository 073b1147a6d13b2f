package se.sj.android.movingo.departures

import android.content.Context
import android.content.Intent
import android.os.Bundle

import se.sj.android.BaseActivity
import se.sj.android.R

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

		// Only on first creation; after recreation the fragment manager restores the existing
		// fragment, so adding again would duplicate it.
		if (savedInstanceState == null) {
			// Both createIntent variants put this extra, so it is expected present; a missing
			// extra throws here.
			val parameter = intent.getParcelableExtra<MovingoDeparturesParameter>(EXTRA_PARAMETER)!!

			supportFragmentManager
				.beginTransaction()
				.add(R.id.fragment_container, MovingoDeparturesFragment.newInstance(parameter))
				.commitNow()
		}
	}
}
