/*
 * Hosts InformationBannerDetailsFragment in a container layout. The activity receives its
 * InformationBannerDetailsParameter through an Intent extra that createIntent puts there.
 */
package se.sj.android.informationbanner

import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlin.jvm.JvmStatic
import se.sj.android.BaseActivity
import se.sj.android.R

class InformationBannerDetailsActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun createIntent(
            context: Context,
            parameter: InformationBannerDetailsParameter
        ): Intent = Intent(context, InformationBannerDetailsActivity::class.java)
            .putExtra(INTENT_EXTRA_INFORMATION_BANNER_DETAILS_PARAMETER, parameter)

        /**
         * createIntent and onCreate both use this key, so the put and the get stay matched.
         */
        private const val INTENT_EXTRA_INFORMATION_BANNER_DETAILS_PARAMETER =
            "se.sj.android.intent.EXTRA_INFORMATION_BANNER_DETAILS_PARAMETER "
    }

    override fun getAnalyticsViewName() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_information_banner_details)

        // The !! throws if the activity was started without this extra, so it must be launched
        // through createIntent.
        val parameter: InformationBannerDetailsParameter = intent
            .getParcelableExtra(INTENT_EXTRA_INFORMATION_BANNER_DETAILS_PARAMETER)!!

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate. commitNow
        // applies the transaction synchronously.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    InformationBannerDetailsFragment.newInstance(parameter)
                )
                .commitNow()
        }
    }
}
