// Written from CTMActivity_MembersInjector and DaggerCTMComponent: the commute card's activity; it shows the commute overview of one commuter ticket.
package se.sj.android.ctm.commute

import android.content.Context
import android.content.Intent
import android.os.Bundle
import javax.inject.Inject
import se.sj.android.BaseActivity
import se.sj.android.ctm.commute.di.DaggerCTMComponent
import se.sj.android.ctm.commute.fragment.CTMFragment
import se.sj.android.ctm.commute.model.CTMModel
import se.sj.android.repositories.CTMRepository
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.TrafficRepository
import se.sj.android.sjComponent

/**
 * Shows the commute overview for the commuter ticket whose key comes in the launching intent; the
 * screen's content is a CTMFragment.
 */
class CTMActivity : BaseActivity() {
    @Inject lateinit var ctmRepository: CTMRepository

    @Inject lateinit var trafficRepository: TrafficRepository

    @Inject lateinit var informationBannerRepository: InformationBannerRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the lateinit repositories passed two lines below are
        // unset until inject runs.
        DaggerCTMComponent.builder()
            .context(this)
            .sjComponent(sjComponent)
            .build()
            .inject(this)
        // The parameter is required. An intent not built by createIntent has no such extra, and
        // the !! throws.
        val parameter: CTMModel.Parameter = intent.getParcelableExtra<CTMModel.Parameter>(EXTRA_PARAMETER)!!
        // Its return value is not kept. The call runs on every creation, including recreation,
        // before any fragment is added.
        CTMModel.getModelByActivityScope(this, ctmRepository, trafficRepository, informationBannerRepository, parameter)
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // CTMFragment, and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            // commitNow adds the fragment synchronously, before onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CTMFragment.newInstance(parameter))
                .commitNow()
        }
    }

    companion object {
        private const val EXTRA_PARAMETER = "se.sj.android.extra.PARAMETER"

        /**
         * The key is the only input. It is wrapped in a CTMModel.Parameter and read back from the
         * same extra in onCreate.
         */
        fun createIntent(context: Context, key: String): Intent =
            Intent(context, CTMActivity::class.java)
                .putExtra(EXTRA_PARAMETER, CTMModel.Parameter(key))
    }
}
