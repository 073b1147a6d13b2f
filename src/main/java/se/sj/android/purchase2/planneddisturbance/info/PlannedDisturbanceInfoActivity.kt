/*
 * Hosts the planned-disturbance info screen: reads a DisturbanceParameter from the launching
 * intent and places either the single-disturbance detail fragment or the overview fragment in the
 * container.
 */
package se.sj.android.purchase2.planneddisturbance.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.jvm.JvmStatic
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.purchase2.planneddisturbance.info.info.PlannedDisturbanceInfoFragment
import se.sj.android.purchase2.planneddisturbance.info.overview.PlannedDisturbanceInfoOverviewFragment
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter

class PlannedDisturbanceInfoActivity : BaseActivity() {
    override fun getAnalyticsViewName(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_planned_disturbance_info)

        // The !! means launching without this extra, for example not through createIntent, crashes
        // here.
        val parameter = intent.getParcelableExtra<DisturbanceParameter>("se.sj.android.intent.EXTRA_PLANNED_DISTURBANCE_INFO_PARAMETER")!!

        // A single disturbance is shown directly, several get an overview first
        val fragment = when {
            // Only exactly one disturbance goes to the detail view; zero, two or more go to the
            // overview.
            parameter.disturbances.size == 1 -> PlannedDisturbanceInfoFragment.newInstance(parameter)
            else -> PlannedDisturbanceInfoOverviewFragment.newInstance(parameter)
        }

        // On recreation the fragment manager restores the earlier fragment, so adding again would
        // stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, parameter: DisturbanceParameter): Intent = Intent(context, PlannedDisturbanceInfoActivity::class.java)
                .putExtra("se.sj.android.intent.EXTRA_PLANNED_DISTURBANCE_INFO_PARAMETER", parameter)
    }
}
