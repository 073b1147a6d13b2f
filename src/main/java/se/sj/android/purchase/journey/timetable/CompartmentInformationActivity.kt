/*
 * Hosts the compartment information screen. createIntent packs a CompartmentInformationParameter
 * as an extra, and onCreate reads it back and hands it to CompartmentInformationFragment.
 */
package se.sj.android.purchase.journey.timetable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.BaseActivity
import se.sj.android.R

class CompartmentInformationActivity : BaseActivity() {

    override fun getAnalyticsViewName(): String = "VIEW_PURCHASE_TIMETABLE_COMPARTMENTS_INFO"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is required. An intent built without createIntent fails here on the null
        // assertion.
        val parameter = intent.getParcelableExtra<CompartmentInformationParameter>(EXTRA_COMPARTMENT)!!

        setContentView(R.layout.activity_compartment_information)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding it again would stack a duplicate. commitNow
        // applies the transaction synchronously.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, CompartmentInformationFragment.newInstance(parameter), "tag_fragment_information")
                    .commitNow()
        }
    }

    companion object {

        private const val EXTRA_COMPARTMENT = "se.sj.android.intent.extra.COMPARTMENT"

        @JvmStatic
        fun createIntent(context: Context, parameter: CompartmentInformationParameter) = Intent(context, CompartmentInformationActivity::class.java)
                .putExtra(EXTRA_COMPARTMENT, parameter)
    }
}
