/*
 * Hosts the planned-disturbance splash screen. A caller starts it with the intent from
 * createIntent, which carries a DisturbanceParameter as an extra, and onCreate reads that extra
 * back and adds one fragment to the container. Exactly one disturbance gets the info fragment, and
 * any other count, including zero, gets the overview fragment.
 */
package se.sj.android.purchase2.planneddisturbance.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter
import se.sj.android.purchase2.planneddisturbance.splash.info.PlannedDisturbanceInfoSplashFragment
import se.sj.android.purchase2.planneddisturbance.splash.overview.PlannedDisturbanceSplashOverviewFragment

class PlannedDisturbanceSplashActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context, parameter: DisturbanceParameter): Intent =
            Intent(context, PlannedDisturbanceSplashActivity::class.java)
                .putExtra("se.sj.android.intent.EXTRA_PLANNED_DISTURBANCE_SPLASH_PARAMETER", parameter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_planned_disturbance_splash)

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            // The !! makes a start without createIntent's extra throw here rather than later.
            val parameter =
                intent.getParcelableExtra<DisturbanceParameter>("se.sj.android.intent.EXTRA_PLANNED_DISTURBANCE_SPLASH_PARAMETER")!!
            // A single disturbance is shown directly, several get an overview
            val fragment =
                if (parameter.disturbances.size == 1) {
                    PlannedDisturbanceInfoSplashFragment.newInstance(parameter)
                } else {
                    PlannedDisturbanceSplashOverviewFragment.newInstance(parameter)
                }
            // commitNow adds the fragment synchronously, before onCreate returns.
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitNow()
        }
    }

    override fun getAnalyticsViewName(): String? {
        // No view name is reported for the activity; the info fragment logs its own view in
        // onResume.
        return null
    }
}
