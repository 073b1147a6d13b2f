/*
 * Runs a three-step settings wizard of welcome, station selection and time selection fragments in
 * one container, and returns the collected CTMData to the caller. onCreate injects dependencies,
 * builds the model from the intent parameter and wires the toolbar and buttons, and onResume
 * pushes the welcome step when it is absent. The continue button validates the top step and then
 * either pushes the step that getNextFragment names or, on the last step, finishes with RESULT_OK
 * and the model's data. Every back-stack change calls refreshComponents, which updates the up
 * arrow, skip button and button text and logs the page view. Leaving from the first step asks for
 * confirmation through showSkipDialog and ends with RESULT_CANCELED.
 */
package se.sj.android.ctm.wizard

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.melsanor.apputils.appcompat.ui.findView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.sjComponent
import se.sj.android.analytics.CTMAnalytics
import se.sj.android.analytics.CTMEvent
import se.sj.android.analytics.SJAnalytics
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.ctm.utils.getTopFragment
import se.sj.android.ctm.utils.getTopFragmentTag
import se.sj.android.ctm.utils.isFragmentPresent
import se.sj.android.ctm.utils.pushFragment
import se.sj.android.ctm.wizard.base.AbstractWizardFragment
import se.sj.android.ctm.wizard.base.IWizardActivity
import se.sj.android.ctm.wizard.di.DaggerCTMWizardSettingsComponent
import se.sj.android.ctm.wizard.fragment.WizardSelectStationsFragment
import se.sj.android.ctm.wizard.fragment.WizardSelectTimeFragment
import se.sj.android.ctm.wizard.fragment.WizardWelcomeFragment
import se.sj.android.ctm.wizard.model.CTMSettingsModel
import se.sj.android.models.SimpleKeyValue

class CTMSettingsWizardActivity : BaseActivity(), IWizardActivity
{
    private val collapsingToolbarLayout by findView<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
    private val appBarLayout by findView<AppBarLayout>(R.id.app_bar_layout)
    private val toolbar by findView<Toolbar>(R.id.toolbar)
    private val continueButton by findView<Button>(R.id.wizard_button)
    private val skipButton by findView<Button>(R.id.action_skip)

    @Inject lateinit var analytics: SJAnalytics

    // Assigned in onCreate; onRestoreInstanceState runs after onCreate in the activity lifecycle,
    // so the model exists before state is restored into it.
    private lateinit var model: CTMSettingsModel

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        // Injection must come before refreshComponents, because that method logs through the
        // injected analytics.
        DaggerCTMWizardSettingsComponent.builder()
            .context(this)
            .sjComponent(sjComponent)
            .build()
            .inject(this)

        setContentView(R.layout.activity_ctm_wizard)

        // The extra may be missing, in which case null is handed to the model unchanged.
        val parameter = intent.getParcelableExtra<CTMSettingsModel.Parameter>(PARAMETER_COMMUTE_SETTINGS)
        model = CTMSettingsModel.getModelByActivityScope(this, parameter)
        commonInitToolbar(toolbar, appBarLayout)
        setSupportActionBar(toolbar)

        // Called once directly because the back-stack listener fires only on later changes; on a
        // first launch the container is empty, so the tag is null and the intro view is logged.
        refreshComponents()

        supportFragmentManager.addOnBackStackChangedListener {
            refreshComponents()
        }

        // Setup button
        continueButton.setOnClickListener {
            val topFragment = supportFragmentManager.getTopFragment(R.id.container)
            // A missing top fragment, or one that is not an AbstractWizardFragment, passes without
            // validation; a wizard step with invalid content makes the click do nothing.
            if (topFragment !is AbstractWizardFragment || topFragment.isContentValid())
            {
                // Only the time-selection step counts as the end; with no top fragment the tag is
                // null, so the click pushes the welcome step instead.
                if (isWizardEndFragment(topFragment?.tag)) // Wizard done
                {
                    // The model may yield null, in which case empty station names are logged and a
                    // null extra is returned.
                    val result = model.getCTMData()
                    val data = Intent().putExtra(WIZARD_RESULT, result)
                    CTMAnalytics.logWizardCompletedEvent(
                        analytics,
                        result?.homeStation?.name() ?: "",
                        result?.workStation?.name() ?: ""
                    )
                    setResult(RESULT_OK, data)
                    finish()
                }
                else // continue
                {
                    // A top fragment tagged outside the three known tags makes getNextFragment
                    // throw here.
                    val nextFragment = getNextFragment(topFragment?.tag)
                    if (nextFragment != null) supportFragmentManager.pushFragment(R.id.container, nextFragment.first, nextFragment.second)
                }
            }
        }

        skipButton.setOnClickListener {
            showSkipDialog()
        }
    }

    private fun refreshComponents() {
        val numberOfBackstackEntries = supportFragmentManager.backStackEntryCount
        // The up arrow appears only once a later step sits on the back stack; at the root, Up
        // still opens the skip dialog through onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(numberOfBackstackEntries > 0)

        // Show skip button only when we have no backstack entries
        skipButton.visibility = if (numberOfBackstackEntries == 0) View.VISIBLE else View.GONE

        // Refresh button text based on current fragment
        val topFragmentTag = supportFragmentManager.getTopFragmentTag(R.id.container)
        // Shows the done label only on the last step, matching the click handler's finish branch.
        continueButton.text = getString(if (isWizardEndFragment(topFragmentTag)) R.string.wizard_done else R.string.wizard_continue)

        // Log current fragment
        logPageView(analytics, topFragmentTag)
    }

    override fun getAnalyticsViewName(): String? = null

    override fun onResume()
    {
        super.onResume()
        // Push initial fragment if we don't have one
        if (supportFragmentManager.isFragmentPresent(FRAGMENT_ORDER.first()).not())
        {
            val firstFragment = getFirstFragment()
            if (firstFragment != null) supportFragmentManager.pushFragment(R.id.container, firstFragment.first, firstFragment.second, false, false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        return when (item.itemId)
        {
            android.R.id.home ->
            {
                // Up pressed
                if (supportFragmentManager.backStackEntryCount == 0) showSkipDialog()
                else supportFragmentManager.popBackStack()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed()
    {
        // When steps are stacked, the default handling pops one step, and the back-stack listener
        // then refreshes the UI.
        if (supportFragmentManager.backStackEntryCount == 0) showSkipDialog()
        else super.onBackPressed()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle)
    {
        super.onRestoreInstanceState(savedInstanceState)
        model.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle)
    {
        model.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    // Sets the title on both the collapsing layout and the toolbar, so the header is shown whether
    // the app bar is expanded or collapsed.
    override fun setHeader(header: String)
    {
        collapsingToolbarLayout.title = header
        toolbar.title = header
    }

    private fun showSkipDialog()
    {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.wizard_skip_dialog_message)
            .setPositiveButton(R.string.onboarding_skip_action) { _: DialogInterface, _: Int ->
                CTMAnalytics.logEvent(analytics, CTMEvent.WIZARD_SKIP)
                // No data intent is set, so getResult returns null for this outcome.
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
            .setNegativeButton(R.string.general_cancel_action) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /*------ static settings stuff -------*/
    companion object
    {
        private const val DIALOG_FRAGMENT_SKIP: String = "DIALOG_FRAGMENT_SKIP"

        private const val FRAGMENT_WELCOME: String = "FRAGMENT_WELCOME"
        private const val FRAGMENT_SELECT_STATIONS: String = "FRAGMENT_SELECT_STATIONS"
        private const val FRAGMENT_SELECT_INTERVAL: String = "FRAGMENT_SELECT_INTERVAL"
        // The first and last entries define the start check in onResume and the end check in
        // isWizardEndFragment, but getNextFragment repeats this order by hand, so changing one
        // means changing the other.
        private val FRAGMENT_ORDER: List<String> = listOf(FRAGMENT_WELCOME, FRAGMENT_SELECT_STATIONS, FRAGMENT_SELECT_INTERVAL)

        private fun isWizardEndFragment(topFragmentTag: String?): Boolean = FRAGMENT_ORDER.last() == topFragmentTag

        private fun getFirstFragment(): Pair<Fragment, String>? = getNextFragment(null)

        // For example, FRAGMENT_WELCOME yields the stations fragment tagged
        // FRAGMENT_SELECT_STATIONS, and FRAGMENT_SELECT_INTERVAL yields null because there is no
        // further step.
        private fun getNextFragment(currentTag: String?): Pair<Fragment, String>? = when (currentTag)
        {
            null -> WizardWelcomeFragment.newInstance() to FRAGMENT_WELCOME
            FRAGMENT_WELCOME -> WizardSelectStationsFragment.newInstance() to FRAGMENT_SELECT_STATIONS
            FRAGMENT_SELECT_STATIONS -> WizardSelectTimeFragment.newInstance() to FRAGMENT_SELECT_INTERVAL
            FRAGMENT_SELECT_INTERVAL -> null
            else -> throw Exception("Unknown fragment tag: $currentTag")
        }

        // A null or unknown tag is reported as the intro view, the same as the welcome step.
        private fun logPageView(analytics: SJAnalytics, fragmentTag: String?)
        {
            analytics.viewDisplayed(when (fragmentTag)
            {
                FRAGMENT_WELCOME -> "VIEW_CTM_WIZARD_INTRO"
                FRAGMENT_SELECT_STATIONS -> "VIEW_CTM_WIZARD_STATIONS"
                FRAGMENT_SELECT_INTERVAL -> "VIEW_CTM_WIZARD_TIME"
                else -> "VIEW_CTM_WIZARD_INTRO"
            })
        }

        /** @return Translates fragment tag to index position. Returns 0 if null and -1 if unrecognized */
        private fun fragmentTagToTabIndex(currentTag: String?): Int = if (currentTag == null) 0 else FRAGMENT_ORDER.indexOf(currentTag)

        /*---- Intent creator stuff ----*/
        private const val PARAMETER_COMMUTE_SETTINGS = "COMMUTE_SETTINGS_PARAM"

        /** @return A wizard activity with showing the WelcomeFragment */
        fun createIntent(context: Context, parameter: CTMSettingsModel.Parameter?): Intent = Intent(context, CTMSettingsWizardActivity::class.java)
            .putExtra(PARAMETER_COMMUTE_SETTINGS, parameter)

        /** @return A wizard activity with showing the WelcomeFragment */
        fun createIntent(context: Context, ctmData: CTMData?): Intent = createIntent(context, CTMSettingsModel.Parameter(ctmData))

        /** @return A wizard activity with a prefilled key */
        fun createIntent(context: Context, settings: CTMData, simpleKeyValue: SimpleKeyValue): Intent =
            createIntent(context, CTMSettingsModel.Parameter(settings, simpleKeyValue))

        /** @return null if no settings was returned from the wizard else the returned settings */
        fun getResult(data: Intent?): CTMData? = data?.getParcelableExtra(WIZARD_RESULT)

        // The same key is used to write the result in the continue handler and to read it in
        // getResult.
        const val WIZARD_RESULT: String = "WIZARD_RESULT"
    }
}
