/*
 * Dialog that lets the user pick a start and an end time on two tabbed 24-hour TimePicker pages,
 * then reports both times to the target fragment. newInstance packs the title, the two times and
 * the tab to open into an IntervalPickerParameter argument. onCreate reads that parameter back
 * from saved state or from the arguments. Each picker change replaces the parameter with an
 * updated copy, and onSaveInstanceState stores the latest copy so edits survive recreation. OK
 * sends the current times as an IntervalPickerResult with RESULT_OK; the cancel button sends
 * RESULT_CANCELED with no data.
 */
package se.sj.android.ctm.wizard.fragment

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout

import kotlinx.parcelize.Parcelize

import org.threeten.bp.LocalTime

import se.sj.android.R
import se.sj.android.ui.FragmentHelper

class IntervalPickerDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

    /**
     * Holds the current interval. It is replaced with a copy on every picker change and read when
     * OK is pressed.
     */
    private lateinit var parameter : IntervalPickerParameter
    private val fragmentHelper = FragmentHelper(this)

    /**
     * Pages follow declaration order: FROM is page 0 and TO is page 1. This matches the
     * currentItem choice in onCreateDialog.
     */
    private enum class TimeInterval(@StringRes val tabTitle: Int) {
        FROM(R.string.nii_time_select_dialog_begin),
        TO(R.string.nii_time_select_dialog_end)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is preferred over the arguments, so a recreated dialog keeps the times
        // already edited instead of the initial ones. Missing arguments throw.
        val safeParameter = if (savedInstanceState != null) {
            val savedState = savedInstanceState.getParcelable<IntervalPickerParameter>(PARAMETER_KEY)!!
            savedState
        } else {
            arguments?.getParcelable<IntervalPickerParameter>(PARAMETER_KEY) ?: throw IllegalArgumentException("No arguments provided - now crashing")
        }
        parameter = safeParameter
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(requireContext(), R.layout.ctm_time_picker_dialog, null)

        val pager = view.findViewById<ViewPager>(R.id.pager)!!
        view.findViewById<TabLayout>(R.id.tab_layout)!!.setupWithViewPager(pager)
        pager.adapter = Adapter()
        // A true isIntervalStart opens the start tab (page 0); false opens the end tab (page 1).
        pager.currentItem = if (parameter.isIntervalStart) 0 else 1

        return MaterialAlertDialogBuilder(requireContext())
                .setTitle(parameter.title)
                .setNegativeButton(R.string.general_cancel_action, this)
                .setPositiveButton(R.string.general_ok_label, this)
                .setView(view)
                .setCancelable(true)
                .create()
    }

    /**
     * Both buttons are wired to this listener in onCreateDialog, so which selects whether a result
     * or a cancellation is sent.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                val resultIntent = Intent()
                // The result is taken from the parameter as last updated by the picker listeners,
                // not from the pickers themselves.
                resultIntent.putExtra("se.sj.android.intent.extra.VALUE", IntervalPickerDialogFragment.IntervalPickerResult.fromParameter(parameter))
                fragmentHelper.notifyTargetFragment(Activity.RESULT_OK, resultIntent)
            }
            else -> {
                fragmentHelper.notifyTargetFragment(Activity.RESULT_CANCELED, null)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(PARAMETER_KEY, parameter)
        super.onSaveInstanceState(outState)
    }

    private inner class Adapter : PagerAdapter() {

        override fun getCount(): Int = TimeInterval.values().size

        /**
         * Each page object returned by instantiateItem is its own inflated view, so comparing
         * identity is enough.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun getPageTitle(position: Int): CharSequence? {
            return requireContext().getString(TimeInterval.values()[position].tabTitle)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val interval = TimeInterval.values()[position]

            val view = View.inflate(container.context, R.layout.ctm_time_picker_dialog_item, null)
            val picker = view.findViewById<TimePicker>(R.id.timepicker)!!
            picker.setIs24HourView(true)
            // The tag records which bound this picker edits, so the listener below knows which
            // field to update.
            picker.tag = interval

            val startTime = when (interval) {
                TimeInterval.FROM -> parameter.startTime
                TimeInterval.TO -> parameter.endTime
            }

            // LocalTime.parse expects ISO text such as "08:30"; a malformed string throws
            // DateTimeParseException.
            val time = LocalTime.parse(startTime)
            picker.hour = time.hour
            picker.minute = time.minute

            // Formats hour 7 and minute 5 as "07:05", the same zero-padded form that is parsed
            // above when the page is rebuilt.
            picker.setOnTimeChangedListener { view, hour, minute ->
                val newTimeString = String.format("%02d:%02d", hour, minute)
                parameter = when (view.tag as TimeInterval) {
                    TimeInterval.FROM -> parameter.copy(startTime = newTimeString)
                    TimeInterval.TO -> parameter.copy(endTime = newTimeString)
                }

            }
            container.addView(view)
            return view
        }
    }

    companion object {

        /**
         * The same key is used for the arguments and the saved state.
         */
        const val PARAMETER_KEY = "TIME_PARAMETER"

        @JvmStatic
        fun newInstance(
                title: String,
                startTime: String,
                endTime: String,
                focusOnStart: Boolean = true
        ) =
                IntervalPickerDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(
                                PARAMETER_KEY,
                                IntervalPickerParameter(
                                        title,
                                        focusOnStart,
                                        startTime,
                                        endTime
                                )
                        )
                    }
                }
    }


    @Parcelize
    data class IntervalPickerParameter(
            val title: String,
            val isIntervalStart: Boolean,
            val startTime: String,
            val endTime: String
    ) : Parcelable

    /**
     * Parcelable is written by hand, so writeToParcel and CREATOR must keep the same field order:
     * start first, then end.
     */
    data class IntervalPickerResult(
        val startTime: String,
        val endTime: String
    ) : Parcelable {
        companion object {
            fun fromParameter(parameter: IntervalPickerParameter) = IntervalPickerResult(parameter.startTime, parameter.endTime)
            @JvmField val CREATOR: Parcelable.Creator<IntervalPickerResult> = object : Parcelable.Creator<IntervalPickerResult> {
                override fun createFromParcel(parcel: Parcel) = IntervalPickerResult(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<IntervalPickerResult>(size)
            }
        }

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(startTime)
            dest.writeString(endTime)
        }
    }

}
