/*
 * Shows a number picker in a Material alert dialog and sends the picked number back to the target
 * fragment. The nested Builder writes the range, the preselected value, an optional plural format
 * and two optional accessibility announcement resources into the arguments, and onCreate copies
 * them into fields. onCreateDialog builds the picker from those fields, with the fragment as
 * listener for both buttons. On the positive button, onClick reads the value back from the live
 * picker by its view id, so onCreate must run before onCreateDialog and the result exists only
 * while the dialog does.
 */
package se.sj.android.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.Serializable
import se.sj.android.R
import se.sj.android.extensions.getQuantityString
import se.sj.android.extensions.middle
import se.sj.android.util.InterceptTouchNumberPicker

/**
 * A dialog containing a number picker.
 *
 * The picked number is delivered to the target fragment in the
 * `se.sj.android.intent.extra.VALUE` extra of the result [Intent].
 */
class NumberPickerAlertDialogFragment : BaseDialogFragment() {
    /**
     * Built from the min and max arguments; Builder.verify requires both keys to be present.
     */
    private lateinit var range: IntRange
    private var selectedValue: Int = 0
    /**
     * Plural resource used for row labels; null means plain digits.
     */
    private var formatResource: Int? = null
    private var showAccessibilityAnnouncement: Int? = null
    private var pickAccessibilityAnnouncement: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments!!
        range = IntRange(args.getInt(ARG_MIN_VALUE), args.getInt(ARG_MAX_VALUE))
        // If no selected value is given, this falls back to range.middle, and coerceIn clamps the
        // result, e.g. 12 with a range of 1..9 becomes 9. coerceIn throws when the range is empty,
        // such as min 5 with max 3.
        selectedValue = args.getInt(ARG_SELECTED_VALUE, range.middle).coerceIn(range)
        // Bundle.getInt returns 0 for a missing key, and 0 is never a valid resource id, so takeIf
        // maps a missing option to null, meaning off.
        formatResource = args.getInt(ARG_FORMAT_RESOURCE)
                .takeIf { it != 0 }
        showAccessibilityAnnouncement = args.getInt(ARG_SHOW_ACCESSIBILITY_ANNOUNCEMENT)
                .takeIf { it != 0 }
        pickAccessibilityAnnouncement = args.getInt(ARG_PICK_ACCESSIBILITY_ANNOUNCEMENT)
                .takeIf { it != 0 }
    }

    /**
     * Finds the picker through the dialog by the id set in onCreateDialog; this is null when there
     * is no dialog.
     */
    private fun getNumberPicker(): InterceptTouchNumberPicker? = dialog?.findViewById(R.id.number_picker)

    override fun onCreateDialog(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): AppCompatDialog {
        val context = requireContext()
        val numberPicker = InterceptTouchNumberPicker(context).apply {
            id = R.id.number_picker
            minValue = range.first
            maxValue = range.last
            // Blocking descendants keeps the picker's inner input from taking focus.
            descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
            setOnValueChangedListener { picker, _, value ->
                pickAccessibilityAnnouncement?.let {
                    // Passes the new value both as the quantity and as the format argument, so 3
                    // picks the plural form for 3 and puts 3 in the text.
                    picker.announceForAccessibility(getQuantityString(it, value, value))
                }
            }
            // Without a format resource, a row such as 4 reads "4".
            setFormatter(NumberPicker.Formatter { value ->
                formatResource?.let { getQuantityString(it, value, value) } ?: value.toString()
            })
            // Redraws so the labels use the formatter just set.
            invalidate()
            // This is set after minValue and maxValue, because NumberPicker clamps the value to
            // its bounds.
            value = selectedValue
            // INVISIBLE rather than GONE keeps the space the child takes in the layout.
            getChildAt(0)?.visibility = View.INVISIBLE // Hide the picker's input field
        }
        // Both buttons report to this fragment's onClick, and only the positive one sends a
        // result.
        return MaterialAlertDialogBuilder(requireContext())
                .setTitle(titleText)
                .setView(numberPicker)
                .setNegativeButton(negativeButtonText, this)
                .setPositiveButton(positiveButtonText, this)
                .setCancelable(true)
                .create()
    }

    override fun onShow(dialog: Dialog) {
        super.onShow(dialog)
        // Announces through the picker view once the dialog is shown.
        showAccessibilityAnnouncement?.let { getNumberPicker()?.announceForAccessibility(getString(it)) }
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        super.onClick(dialog, which)
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                val intent = Intent().apply {
                    // The value is boxed as Serializable and is null when the picker can't be
                    // found.
                    putExtra("se.sj.android.intent.extra.VALUE", getNumberPicker()?.value as Serializable?)
                }
                notifyTargetFragment(Activity.RESULT_OK, intent)
            }
        }
    }

    /**
     * Each setter writes one argument key that onCreate reads back.
     */
    class Builder(context: Context) : BaseDialogFragment.AlertBuilder<Builder, NumberPickerAlertDialogFragment>(context) {
        init {
            setTheme(R.style.Theme_SJ)
        }

        fun setMinValue(minValue: Int) = apply { arguments.putInt(ARG_MIN_VALUE, minValue) }
        fun setMaxValue(maxValue: Int) = apply { arguments.putInt(ARG_MAX_VALUE, maxValue) }
        /**
         * Uses only first and last, so the step of a stepped range is dropped.
         */
        fun setRange(range: IntRange) = setMinValue(range.first).setMaxValue(range.last)
        /**
         * Passing null removes the key, so the fragment falls back to range.middle.
         */
        fun setSelectedValue(selectedValue: Int?) = apply {
            if (selectedValue == null) arguments.remove(ARG_SELECTED_VALUE) else arguments.putInt(ARG_SELECTED_VALUE, selectedValue)
        }

        fun setResource(@PluralsRes res: Int?) = apply {
            if (res == null) arguments.remove(ARG_FORMAT_RESOURCE) else arguments.putInt(ARG_FORMAT_RESOURCE, res)
        }

        fun setShowAccessibilityAnnouncement(@StringRes res: Int?) = apply {
            if (res == null) arguments.remove(ARG_SHOW_ACCESSIBILITY_ANNOUNCEMENT) else arguments.putInt(ARG_SHOW_ACCESSIBILITY_ANNOUNCEMENT, res)
        }

        fun setPickAccessibilityAnnouncement(@PluralsRes res: Int?) = apply {
            if (res == null) arguments.remove(ARG_PICK_ACCESSIBILITY_ANNOUNCEMENT) else arguments.putInt(ARG_PICK_ACCESSIBILITY_ANNOUNCEMENT, res)
        }

        /**
         * Only min and max are required, and every other key is optional.
         */
        override fun verify() {
            super.verify()
            verifyNotNull(ARG_MIN_VALUE)
            verifyNotNull(ARG_MAX_VALUE)
        }

        override fun createFragment() = NumberPickerAlertDialogFragment()
    }

    /**
     * Keys shared by Builder and onCreate, which must stay in step.
     */
    companion object {
        private const val ARG_MIN_VALUE =
                "min_value"
        private const val ARG_MAX_VALUE =
                "max_value"
        private const val ARG_SELECTED_VALUE =
                "selected_value"
        private const val ARG_FORMAT_RESOURCE =
                "format_resource"
        private const val ARG_SHOW_ACCESSIBILITY_ANNOUNCEMENT =
                "show_accessibility_announcement"
        private const val ARG_PICK_ACCESSIBILITY_ANNOUNCEMENT =
                "pick_accessibility_announcement"
    }
}
