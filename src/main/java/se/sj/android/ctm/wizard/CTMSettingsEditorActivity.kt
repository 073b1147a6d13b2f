/*
 * Hosts the screen for editing or deleting one commute setting and returns the outcome to the
 * activity that started it. Callers build the launch intent with createIntent and read the edited
 * CTMData back with getCommuteData. The activity gets a CTMSettingsModel for its scope from the
 * launch parameter. Done finishes with RESULT_OK only when both the station and time fragments
 * report valid content. Delete asks for confirmation and finishes with RESULT_DELETED. The model's
 * state is saved and restored together with the activity's.
 */
package se.sj.android.ctm.wizard

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.analytics.CTMAnalytics
import se.sj.android.analytics.CTMEvent
import se.sj.android.analytics.SJAnalytics
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.ctm.wizard.base.AbstractWizardFragment
import se.sj.android.ctm.wizard.di.DaggerCTMWizardSettingsComponent
import se.sj.android.ctm.wizard.model.CTMSettingsModel
import se.sj.android.sjComponent
import timber.log.Timber

class CTMSettingsEditorActivity : BaseActivity() {

    @Inject
    lateinit var analytics: SJAnalytics

    private lateinit var model: CTMSettingsModel

    private val toolbar: Toolbar by findView(R.id.toolbar)
    private val appBarLayout: AppBarLayout by findView(R.id.app_bar_layout)
    private val deleteButton: Button by findView(R.id.delete_button)
    private val doneButton: Button by findView(R.id.done_button)

    override fun getAnalyticsViewName(): String = "VIEW_CTM_WIZARD_SETTINGS"

    /**
     * Attaches the model's current CTMData to the result under SETTINGS_RESULT whenever there is
     * one, including on delete. It logs the analytics event matching the result code and then
     * finishes. Any other result code is returned without analytics.
     */
    fun exit(resultCode: Int) {
        val niiData: CTMData? = model.getCTMData()
        if (niiData != null) {
            val intent = Intent()
            intent.putExtra(SETTINGS_RESULT, niiData)
            setResult(resultCode, intent)
        } else {
            setResult(resultCode)
        }

        when (resultCode) {
            RESULT_OK -> {
                // Missing stations are logged as empty names rather than failing the update event.
                val from: String = niiData?.homeStation?.name() ?: ""
                val to: String = niiData?.workStation?.name() ?: ""
                CTMAnalytics.logSettingsUpdatedEvent(analytics, from, to)
            }
            RESULT_DELETED -> {
                CTMAnalytics.logEvent(analytics, CTMEvent.SETTINGS_DELETE)
            }
        }

        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to happen here, because exit reads the lateinit analytics field.
        DaggerCTMWizardSettingsComponent.builder()
            .context(this)
            .sjComponent(sjComponent)
            .build().inject(this)

        val parameter: CTMSettingsModel.Parameter? =
            intent.getParcelableExtra(SETTINGS_PARAMETER)
        // The parameter is null when the launch intent lacks the extra. The model is then handed
        // that null.
        model = CTMSettingsModel.getModelByActivityScope(this, parameter)

        setContentView(R.layout.activity_nii_settings)

        commonInitToolbar(toolbar, appBarLayout)

        /* Create and set navigation icon */
        val context = toolbar.context

        val drawable = context.getAttrTintedDrawable(
            R.drawable.ic_clear_white_24dp,
            R.attr.colorControlNormal
        )
        toolbar.navigationIcon = drawable

        toolbar.navigationContentDescription = getString(R.string.general_close_voice)

        doneButton.setOnClickListener {
            // The casts require both containers to hold AbstractWizardFragment instances. A
            // missing fragment makes the cast throw.
            val departureFragment: AbstractWizardFragment =
                supportFragmentManager.findFragmentById(R.id.select_stations) as AbstractWizardFragment
            val timeFragment: AbstractWizardFragment =
                supportFragmentManager.findFragmentById(R.id.select_time) as AbstractWizardFragment

            // Both checks are evaluated before they are combined, so the time fragment is still
            // checked when the stations are invalid.
            val validDeparture: Boolean = departureFragment.isContentValid()
            val validTime: Boolean = timeFragment.isContentValid()

            if (validTime && validDeparture) {
                Timber.d("Settings result: %s", model.getCTMData())
                exit(RESULT_OK)
            }
        }

        deleteButton.setOnClickListener {
            // Station names come from the model's current values, so the dialog shows unsaved
            // edits, or empty names if a station is unset.
            val fromName = model.fromStation.value?.name() ?: ""
            val toName = model.toStation.value?.name() ?: ""

            MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_SJ2_Dialog_Alert_Discard)
                .setMessage(resources.getString(R.string.wizard_delete_dialog_message, fromName, toName))
                .setPositiveButton(R.string.wizard_delete_dialog_positive_button) { _, _ ->
                    exit(RESULT_DELETED)
                }
                .setNegativeButton(R.string.general_cancel_action) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The model exists by now, because onCreate always runs before onRestoreInstanceState.
        model.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The model writes into the same bundle before the super call saves the rest of the
        // activity's state.
        model.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val RESULT_OK = Activity.RESULT_OK
        /**
         * The value 2 stays clear of Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so callers
         * can tell a deletion apart.
         */
        const val RESULT_DELETED = 2
        private const val SETTINGS_PARAMETER = "SETTINGS_PARAM"
        const val SETTINGS_RESULT = "SETTINGS_RESULT"

        fun createIntent(context: Context, parameter: CTMSettingsModel.Parameter): Intent {
            val intent = Intent(context, CTMSettingsEditorActivity::class.java)
            intent.putExtra(SETTINGS_PARAMETER, parameter)
            return intent
        }

        fun getCommuteData(data: Intent?): CTMData? {
            // Returns null when the intent or the extra is missing. A parcelable of another type
            // would throw on the cast.
            val extra: Parcelable? = data?.getParcelableExtra(SETTINGS_RESULT)
            return extra as CTMData?
        }
    }
}
