/*
 * Shows a ticket barcode in a dialog with up to five text lines, all read from fragment arguments.
 * The nested Builder fills those arguments from a Multiride and a barcode bitmap, and its verify
 * step checks that the barcode is present. onCreate reads the bitmap, and onCreateDialog inflates
 * the layout, binds each line and hides empty ones. When the flag is set, onCreateDialog also
 * starts a FraudProtectionDrawable as the background, which onDestroyView stops. Cancelling
 * reports RESULT_CANCELED to the target fragment, and dismissal is passed on to the activity if it
 * listens.
 */
package se.sj.android.account

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.app.Activity

import androidx.appcompat.app.AppCompatDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import se.sj.android.R
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.presentation.Names
import se.sj.android.repositories.Multiride
import se.sj.android.ui.BaseDialogFragment
import se.sj.android.ui.ClassTextView
import se.sj.android.ui.DialogFragmentBuilder
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.Preconditions
import se.sj.android.util.PresentationUtils

class BarcodeDialogFragment : BaseDialogFragment() {

    /**
     * Bitmap read from the arguments in onCreate; onCreateDialog wraps it in a drawable, so it
     * must be in place before the dialog is built.
     */
    private var barcode: Bitmap? = null
    /**
     * Set only when the fraud protection argument is true, and kept so onDestroyView can stop it
     * and drop the reference.
     */
    private var fraudProtection: FraudProtectionDrawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        barcode = requireParcelableArgument(ARG_BARCODE)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The dialog is built cancelable, so a back press or an outside tap lands here and is
        // reported to the target fragment as a cancel.
        notifyTargetFragment(Activity.RESULT_CANCELED)
    }

    override fun onCreateDialog(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): AppCompatDialog {
        // Wrapping the context in the fragment's theme lets the inflated layout pick up the same
        // theme as the dialog.
        val parentView = View.inflate(ContextThemeWrapper(context, theme), R.layout.dialog_barcode, null)

        val useFraudProtection = requireArguments().getBoolean(ARG_USE_FRAUD_PROTECTION)
        // Only setMultiride sets this flag, so a dialog built without it keeps the layout's own
        // background.
        if (useFraudProtection) {
            fraudProtection = FraudProtectionDrawable(parentView.context)
            parentView.background = fraudProtection
            // Started here and stopped in onDestroyView, so the two calls must stay paired.
            fraudProtection?.start()
        }

        // The !! asserts that dialog_barcode defines all six views; a missing id fails here with a
        // NullPointerException.
        val line1 = parentView.findViewById<ClassTextView>(R.id.line1)!!
        val line2 = parentView.findViewById<TextView>(R.id.line2)!!
        val line3 = parentView.findViewById<TextView>(R.id.line3)!!
        val line4 = parentView.findViewById<TextView>(R.id.line4)!!
        val line5 = parentView.findViewById<TextView>(R.id.line5)!!
        val barcode = parentView.findViewById<ImageView>(R.id.barcode)!!

        setText(line1, ARG_LINE1)
        setText(line2, ARG_LINE2)
        setText(line3, ARG_LINE3)

        // Overrides what screen readers announce for the station line; with no description given,
        // the line keeps its visible text.
        setLocationContentDescription(line3, ARG_LINE3_CONTENT_DESCRIPTION)
        setText(line4, ARG_LINE4)
        setText(line5, ARG_LINE5)

        // this.barcode is the bitmap field, which the local ImageView of the same name shadows.
        val drawable = BitmapDrawable(resources, this.barcode)
        // Keep the barcode pixels sharp when the bitmap is scaled.
        drawable.setAntiAlias(false)
        drawable.setFilterBitmap(false)
        barcode.setImageDrawable(drawable)

        val dialog = MaterialAlertDialogBuilder(requireContext(), theme)
            .setView(parentView)
            .setCancelable(true)
            .create()

        val window = Preconditions.requireNotNull(dialog.window)
        val lp = window.attributes
        // Asks for full screen brightness on this window's attributes while the barcode is shown.
        lp.screenBrightness = 1f
        // Width fills the screen and height wraps the content, which gives the barcode as much
        // width as the screen allows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the drawable started in onCreateDialog and releases it; with fraud protection off,
        // both steps do nothing.
        fraudProtection?.stop()
        fraudProtection = null
    }

    private fun setText(textView: TextView, argKey: String) {
        val text = requireArguments().getCharSequence(argKey)
        // Null and empty text both hide the line with GONE, so it takes no space, as happens when
        // its argument was never put.
        if (TextUtils.isEmpty(text)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }

    private fun setLocationContentDescription(view: TextView, argKey: String) {
        val text = requireArguments().getCharSequence(argKey)
        // An empty or absent description leaves the view's existing content description untouched.
        if (!TextUtils.isEmpty(text)) {
            view.contentDescription = text
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    /**
     * Collects dialog arguments in the base builder's bundle; the line setters are private, so
     * callers can fill the text only through setMultiride.
     */
    class Builder(context: Context) : DialogFragmentBuilder<Builder, BarcodeDialogFragment>(context) {

        private fun setLine1(line1: CharSequence?): Builder {
            arguments.putCharSequence(ARG_LINE1, line1)
            return this
        }

        private fun setLine2(line2: CharSequence?): Builder {
            arguments.putCharSequence(ARG_LINE2, line2)
            return this
        }

        private fun setLine3(line3: CharSequence?): Builder {
            arguments.putCharSequence(ARG_LINE3, line3)
            return this
        }

        private fun setLine3ContentDescription(line3ContentDescription: String) {
            arguments.putCharSequence(ARG_LINE3_CONTENT_DESCRIPTION, line3ContentDescription)
        }

        private fun setLine4(line4: CharSequence?): Builder {
            arguments.putCharSequence(ARG_LINE4, line4)
            return this
        }

        private fun setLine5(line5: CharSequence?): Builder {
            arguments.putCharSequence(ARG_LINE5, line5)
            return this
        }

        /**
         * Only ever stores true; when the flag is left unset, getBoolean in onCreateDialog reads
         * it as false.
         */
        private fun setUseFraudProtection() {
            arguments.putBoolean(ARG_USE_FRAUD_PROTECTION, true)
        }

        fun setMultiride(multiride: Multiride): Builder {
            // Joins the service and consumer category names with one space, so names "A" and "B"
            // give "A B".
            setLine1(
                "${multiride.service.name} ${multiride.consumerCategory.name}",
            )
            setLine2(
                Names.format(
                    firstName = multiride.consumerName.first,
                    lastName = multiride.consumerName.last,
                ),
            )
            setLine3(
                PresentationUtils.formatJourneyLocations(
                    multiride.fromStation.name,
                    multiride.toStation.name,
                ),
            )
            setLine3ContentDescription(
                AccessibilityUtils.formatAccessibilityLocation(
                    context,
                    multiride.fromStation.name,
                    multiride.toStation.name,
                ),
            )
            setLine4(PresentationUtils.formatDiscountInstance(multiride.ticketNumber))
            setLine5(PresentationUtils.formatTicketText(multiride.ticketTexts))
            // The fragment theme and the dialog theme both get the same discount barcode overlay.
            setTheme(R.style.ThemeOverlay_SJ2_Dialog_DiscountBarcode)
            setDialogTheme(R.style.ThemeOverlay_SJ2_Dialog_DiscountBarcode)
            setUseFraudProtection()
            return this
        }

        fun setBarcode(barcode: Bitmap): Builder {
            arguments.putParcelable(ARG_BARCODE, barcode)
            return this
        }

        override fun createFragment(): BarcodeDialogFragment = BarcodeDialogFragment()

        /**
         * Adds a non-null check on the barcode argument to the base builder's checks.
         */
        override fun verify() {
            super.verify()
            verifyNotNull(ARG_BARCODE)
        }
    }

    /**
     * Argument keys shared by the Builder, which writes them, and the fragment, which reads them.
     */
    companion object {
        private const val ARG_BARCODE = "barcode"
        private const val ARG_LINE1 = "line1"
        private const val ARG_LINE2 = "line2"
        private const val ARG_LINE3 = "line3"
        private const val ARG_LINE3_CONTENT_DESCRIPTION = "line3ContentDescription"
        private const val ARG_LINE4 = "line4"
        private const val ARG_LINE5 = "line5"
        private const val ARG_USE_FRAUD_PROTECTION = "use_fraud_protection"
    }
}
