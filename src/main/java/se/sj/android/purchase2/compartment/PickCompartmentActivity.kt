/*
 * Hosts the compartment-picking screen: createIntent stores a PickCompartmentParameter as an
 * intent extra, and onCreate reads it back and places a PickCompartmentFragment built from it into
 * the fragment container.
 */
package se.sj.android.purchase2.compartment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.R

class PickCompartmentActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, parameter: PickCompartmentParameter): Intent {
            return Intent(context, PickCompartmentActivity::class.java)
                .putExtra("se.sj.android.extra.PARAMETER", parameter)
        }
    }

    override fun getAnalyticsViewName(): String {
        return "VIEW_PURCHASE_TIMETABLE_COMPARTMENTS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase2)

        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing one and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            // The !! throws if the extra is missing, so start this activity through createIntent.
            val args = intent.getParcelableExtra<PickCompartmentParameter>("se.sj.android.extra.PARAMETER")!!
            val fragment = PickCompartmentFragment.newInstance(args)
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment, "tag_pick_compartment")
                    .commit()
        }
    }
}
