/*
 * Invoice payment bottom sheet that asks for a social security number and checks it before paying.
 * The price shown and charged is the base price plus an invoice fee from remote config. The
 * payment rule's address distribution decides whether the number may be edited or is only shown.
 * value inserts the century into what was typed, and that form is validated and sent with the
 * confirmation. validateInput needs at least 12 characters, a Luhn check and an age of 18 or more.
 */
package se.sj.android.purchase.payment

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.widget.EditText
import android.widget.TextView
import com.melsanor.apputils.common.util.luhnCheckDigits
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.ErrorUtils
import se.sj.android.api.objects.Price
import se.sj.android.api.parameters.PaymentConfirmationParameter
import se.sj.android.purchase.journey.book.BookPaymentState
import se.sj.android.ui.input.SJTextInputLayout
import se.sj.android.util.DateUtils
import se.sj.android.util.PresentationUtils
import se.sj.android.util.StringUtils
import timber.log.Timber

class InvoicePaymentBottomSheetFragment : InputPaymentBottomSheetFragment() {
    override var paymentPrice: Price?
        // Computed on read, after arguments are set and members injected, from the base price
        // that onCreate stores; a null base price stays null.
        get() = super.paymentPrice?.plus(remoteConfig.invoiceFee.toDouble())
        set(value) {
            super.paymentPrice = value
        }

    override fun injectMembers(context: Context) {
        DaggerInvoicePaymentBottomSheetComponent.builder().sjComponent(SJApplication.getSjComponent(context)).build().inject(this)
    }

    override fun canChange(): Boolean {
        // With no address distribution the number stays editable; with one, it decides.
        val addressDistribution = paymentRule?.addressDistribution()
        return addressDistribution == null || addressDistribution.canChangeSocialSecurityNumber()
    }

    override val prefilledValue: String?
        get() = arguments?.getString(ARG_SOCIAL_SECURITY)

    /**
     * The century is inserted before the value is checked or sent, so the checks below can rely on
     * a four-digit year.
     */
    override val value: String?
        get() = StringUtils.toString(PresentationUtils.insertCenturyToSocialSecurity(super.value))

    override fun setPaymentNameDetails(paymentNameDetailsView: TextView) {
        val paymentPriceAmount = paymentPrice?.amount?.toFloat()
        if (paymentPriceAmount != null) {
            // The same fee text is built twice: the call with false sets the visible text, and the
            // call with true sets the spoken content description. No price leaves the view
            // unchanged.
            paymentNameDetailsView.text = PresentationUtils.formatInvoiceFee(context, remoteConfig, paymentPriceAmount, remoteConfig.invoiceFee, false)
            paymentNameDetailsView.contentDescription = PresentationUtils.formatInvoiceFee(context, remoteConfig, paymentPriceAmount, remoteConfig.invoiceFee, true)
        }
    }

    override fun setupStaticViews(label: TextView?, value: TextView?) {
        if (label == null || value == null) {
            return
        }
        super.setupStaticViews(label, value)
        label.setText(R.string.purchase_personNumber_label)
    }

    override fun setupInput(inputLayout: SJTextInputLayout, input: EditText) {
        super.setupInput(inputLayout, input)
        inputLayout.hint = getString(R.string.account_personNumberHint_label)
        input.inputType = InputType.TYPE_CLASS_NUMBER
        // The keys allow only digits and a hyphen.
        input.keyListener = DigitsKeyListener.getInstance("-0123456789")
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val formatted = PresentationUtils.formatSocialSecurityAsYouType(editable)
                // Replacing the text calls this watcher again; the equality check makes the second
                // pass a no-op, so the formatting does not loop.
                if (!TextUtils.equals(formatted, editable)) {
                    editable.replace(0, editable.length, formatted)
                }
            }
        })
    }

    override fun createPaymentConfirmationParameterBuilder(): PaymentConfirmationParameter.Builder {
        return super.createPaymentConfirmationParameterBuilder()
            .socialSecurityNumber(value)
    }

    override fun validateInput(value: String?): String? {
        // The first two characters are the century, so the Luhn check runs over the rest. A value
        // shorter than 12 characters, such as one of 11 digits, fails with the format error before
        // any date parsing.
        if (value == null || value.length < 12 || !value.substring(2).luhnCheckDigits()) {
            return getString(R.string.purchase_socialSecurityFormat_error_text)
        }
        input?.setText(value)
        return try {
            val formatter = DateTimeFormatter.ofPattern("yyyyMMdd")
            // The first eight characters are read as year, month and day of birth.
            val parsed = formatter.parse(value.substring(0, 8), LocalDate.FROM)
            // Fails when the birth date plus 18 years is still after today's date in the zone
            // given by DateUtils.
            if (parsed.plusYears(18).isAfter(LocalDate.now(ZoneId.of(DateUtils.getSJZoneId().id)))) {
                getString(R.string.purchase_invoiceAge_error_text)
            } else {
                null
            }
        } catch (ex: RuntimeException) {
            ErrorUtils.logException(ex)
            Timber.e(ex, "Failed to parse social security")
            getString(R.string.purchase_socialSecurityFormat_error_text)
        }
    }

    override fun supportsNativePayment(): Boolean {
        return true
    }

    class Builder(context: Context) : PaymentBottomSheetFragment.Builder<InvoicePaymentBottomSheetFragment.Builder, InvoicePaymentBottomSheetFragment>(context) {
        override fun setBookPaymentState(paymentState: BookPaymentState): InvoicePaymentBottomSheetFragment.Builder {
            // Prefills the number from the booking's payment state.
            arguments.putString(ARG_SOCIAL_SECURITY, paymentState.socialSecurity())
            return super.setBookPaymentState(paymentState)!!
        }

        override fun createFragment() = InvoicePaymentBottomSheetFragment()
    }

    companion object {
        private const val ARG_SOCIAL_SECURITY = "social_security"
    }
}
