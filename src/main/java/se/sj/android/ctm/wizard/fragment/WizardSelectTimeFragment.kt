// Written from CTMSettingsWizardActivity and CTMSettingsEditorActivity, which host it as the days and times step (the source file is missing).
package se.sj.android.ctm.wizard.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.appcompat.ui.findView
import org.threeten.bp.DayOfWeek
import se.sj.android.R
import se.sj.android.ctm.wizard.base.AbstractWizardFragment
import se.sj.android.ctm.wizard.model.CTMSettingsModel
import se.sj.android.ui.compounds.Day
import se.sj.android.ui.compounds.IntervalPart
import se.sj.android.ui.compounds.OnDayCheckChangeListener
import se.sj.android.ui.compounds.TimeIntervalCompoundView
import se.sj.android.ui.compounds.WeekdaySelectorCompoundView

/**
 * Wizard step where the user picks the commute days and the intervals for leaving home and work;
 * the choices live in the activity-scoped CTMSettingsModel.
 */
class WizardSelectTimeFragment : AbstractWizardFragment(), OnDayCheckChangeListener {

    private val weekdaySelector: WeekdaySelectorCompoundView by findView(R.id.weekday_selector)
    private val homeInterval: TimeIntervalCompoundView by findView(R.id.home_interval)
    private val workInterval: TimeIntervalCompoundView by findView(R.id.work_interval)

    private lateinit var model: CTMSettingsModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = CTMSettingsModel.getModelByActivityScope(requireActivity(), null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_wizard_select_time, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Maps each threetenbp DayOfWeek to the java.time constant of the same name, which the
        // selector takes, e.g. MONDAY to MONDAY; while selectedDays has no value, null is passed.
        weekdaySelector.setSelection(model.selectedDays.value?.map { java.time.DayOfWeek.valueOf(it.name) }?.toSet())
        // Set after the initial selection, so that call cannot reach onDayChecked and write back
        // to the model.
        weekdaySelector.onDayCheckChangeListener = this

        homeInterval.setOnIntervalClickListener(object : TimeIntervalCompoundView.OnIntervalClickListener {
            override fun onIntervalSelected(intervalPart: IntervalPart) {
                // Both current ends go to the picker; the tapped part only decides whether it
                // opens on the start, as intervalPart == START is passed on.
                showIntervalPicker(R.string.wizard_home_interval_label, model.homeIntervalStart.value, model.homeIntervalEnd.value, intervalPart, REQUEST_CODE_HOME_INTERVAL)
            }
        })
        workInterval.setOnIntervalClickListener(object : TimeIntervalCompoundView.OnIntervalClickListener {
            override fun onIntervalSelected(intervalPart: IntervalPart) {
                showIntervalPicker(R.string.wizard_work_interval_label, model.workIntervalStart.value, model.workIntervalEnd.value, intervalPart, REQUEST_CODE_WORK_INTERVAL)
            }
        })

        // These observers redraw the interval views whenever the model changes, which is how
        // picker results handled in onActivityResult reach the screen.
        model.homeIntervalStart.observe(viewLifecycleOwner) { homeInterval.setIntervalStart(it) }
        model.homeIntervalEnd.observe(viewLifecycleOwner) { homeInterval.setIntervalEnd(it) }
        model.workIntervalStart.observe(viewLifecycleOwner) { workInterval.setIntervalStart(it) }
        model.workIntervalEnd.observe(viewLifecycleOwner) { workInterval.setIntervalEnd(it) }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so coming back to this step restores its title.
        setHeader(R.string.wizard_select_time_title)
    }

    override fun onDayChecked(day: Day, checked: Boolean) {
        // The day and flag are not used: the whole selection is reread and mapped back to
        // threetenbp by name, so the model gets the full set each time.
        model.setSelectedDays(weekdaySelector.getSelection().map { DayOfWeek.valueOf(it.name) }.toSet())
    }

    private fun showIntervalPicker(titleRes: Int, start: String?, end: String?, intervalPart: IntervalPart, requestCode: Int) {
        // No picker opens until both ends of that interval have a value.
        if (start == null || end == null) return
        @Suppress("DEPRECATION")
        IntervalPickerDialogFragment.newInstance(getString(titleRes), start, end, intervalPart == IntervalPart.START).also {
            // The target and request code let the dialog's result arrive in onActivityResult
            // tagged as home or work.
            it.setTargetFragment(this, requestCode)
        }.show(parentFragmentManager, TAG_INTERVAL_PICKER)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled picker or a missing extra gives null, and then neither interval is changed.
        val result: IntervalPickerDialogFragment.IntervalPickerResult? =
            if (resultCode == Activity.RESULT_OK) data?.getParcelableExtra("se.sj.android.intent.extra.VALUE") else null
        // Only unknown request codes reach super; home or work with a null result are dropped
        // here.
        when (requestCode) {
            REQUEST_CODE_HOME_INTERVAL -> if (result != null) {
                model.setHomeStartInterval(result.startTime)
                model.setHomeEndInterval(result.endTime)
            }
            REQUEST_CODE_WORK_INTERVAL -> if (result != null) {
                model.setWorkStartInterval(result.startTime)
                model.setWorkEndInterval(result.endTime)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Marks the day selector and each interval as valid or not, so calling this also shows the
     * errors on screen.
     */
    override fun isContentValid(): Boolean {
        // Every check runs even when the days fail, so all error states are updated in one call.
        val daysValid = model.isDaySelectionValid()
        weekdaySelector.showErrorState(!daysValid)

        val homeError = intervalError(model.isHomeStartEndUnique(), model.isHomeStartBeforeEnd())
        // The work interval gets the overlap error only when both intervals pass their own checks
        // and isWorkHomeOverlapping returns true; home never shows it.
        val workError = intervalError(model.isWorkStartEndUnique(), model.isWorkStartBeforeEnd())
            ?: if (homeError == null && model.isWorkHomeOverlapping()) R.string.wizard_interval_overlap_error else null
        homeInterval.showErrorState(homeError)
        workInterval.showErrorState(workError)

        // True only if days, home and work all pass.
        return daysValid && homeError == null && workError == null
    }

    /**
     * Equality is tested first, so an interval whose start and end are the same reports the
     * same-time error, not the order error.
     */
    private fun intervalError(startEndUnique: Boolean, startBeforeEnd: Boolean): Int? = when {
        !startEndUnique -> R.string.wizard_interval_same_error
        !startBeforeEnd -> R.string.wizard_interval_order_error
        else -> null
    }

    companion object {
        /**
         * Tell onActivityResult which interval a picker result belongs to.
         */
        private const val REQUEST_CODE_HOME_INTERVAL = 1
        private const val REQUEST_CODE_WORK_INTERVAL = 2
        private const val TAG_INTERVAL_PICKER = "interval_picker"

        @JvmStatic
        fun newInstance(): WizardSelectTimeFragment = WizardSelectTimeFragment()
    }
}
