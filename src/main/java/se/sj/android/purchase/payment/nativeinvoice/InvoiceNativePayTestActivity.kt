/*
 * Shows the native invoice payment view on its own, fed with fixed JSON instead of live data, so
 * its invoice and instalment screens can be tried in isolation. onCreate inflates a layout and
 * builds a NativeInvoicePaymentView. It adds the view to the layout's container and initialises it
 * with this activity as listener and a fixed email. It then replays two named calls through
 * onJavaScriptCall, first the UI strings and then the payment options. Callbacks the view makes
 * back into the activity either set the title, log, or do nothing. createIntent in the companion
 * builds the Intent that opens the screen.
 */
package se.sj.android.purchase.payment.nativeinvoice

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import se.sj.android.BaseActivity
import se.sj.android.R
import timber.log.Timber

/**
 * Implements NativePaymentViewListener so the activity itself can be handed to the view in onInit
 * and receive its callbacks.
 */
class InvoiceNativePayTestActivity : BaseActivity(), NativePaymentViewListener {

    /**
     * Forwards the title the view asks for straight to Activity.setTitle, so the screen's title
     * follows the payment view.
     */
    override fun setActivityTitle(title: String) = setTitle(title)

    /**
     * An empty view name is returned as the analytics name for this screen.
     */
    override fun getAnalyticsViewName() = ""
    /**
     * Any page the view asks to show is only logged at info level through Timber with the URI
     * formatted in; nothing is opened.
     */
    override fun showWebPage(uri: Uri) = Timber.i("Load URL: %s", uri)
    /**
     * URL loads requested by the view are ignored here, so such a request leaves the screen
     * unchanged.
     */
    override fun loadUrl(url: String) {
        // no-op
    }

    /**
     * Ignored as well, so the payment view stays in its container even when asked to hide.
     */
    override fun hideNativeFragment() {
        // no-op
    }

    /**
     * The view is built, added, initialised, then given strings and then options, all inside this
     * one call, so it shows filled content as soon as the activity is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_native_pay_test)

        // The !! means the layout must contain native_payment_container; if findViewById returns
        // null, onCreate throws a NullPointerException. Inside apply, this is the container, which
        // is why addView below adds to it.
        findViewById<ViewGroup>(R.id.native_payment_container)!!.apply {
            // The view takes the activity as its Context; the meaning of the false argument is
            // defined by NativeInvoicePaymentView.
            NativeInvoicePaymentView(this@InvoiceNativePayTestActivity, false).also { view ->
                this.addView(view)
                // Registers this activity as the listener and passes a fixed email address after
                // the view is already in the container.
                view.onInit(this@InvoiceNativePayTestActivity, "user@mail.example")
                // Delivers the UI text payload under the "getStrings" name, before any payment
                // options reach the view.
                view.onJavaScriptCall("getStrings", TEST_GET_STRINGS)
                // Delivers the option list last, through the same entry point, under the
                // "getAvailableInvoiceOptions" name.
                view.onJavaScriptCall("getAvailableInvoiceOptions", TEST_PAYMENT_OPTIONS)
            }
        }
    }

    companion object {

        /**
         * Public compile-time constants: Kotlin inlines their values wherever other code reads
         * them.
         */
        const val ENGLISH = true
        const val MOVINGO = false
        const val LAUNCH_ON_STARTUP = false

        /**
         * A raw string, so the JSON quotes need no escaping. It holds one flat object mapping text
         * keys to English labels, placeholders and error messages for the payment UI.
         */
        private const val TEST_GET_STRINGS = """{
  "emailHeaderInvoiceShort": "Email",
  "emailHeaderInvoiceLong": "Email for mailing of invoice",
  "emailHeaderInstalmment": "Email",
  "emailInputPlaceholder": "namn@email.com",
  "buttonPay": "Complete purchase",
  "errorInvalidEmail": "Email is required",
  "invoiceMobileBankId": "By completing the purchase and approving the purchase with Mobile BankID you agree to the terms and conditions",
  "installmentMobileBankId": "You need to verify your identity via Mobile BankID",
  "installmentTermsApproval": "I accept terms and conditions",
  "readMore": "Read more",
  "readLess": "Read less"
}"""

        /**
         * Four options for the same purchase: one Invoice (id 140, 22440 with a 0 fee) and three
         * Installment plans (ids 142, 141, 143 for 3, 6 and 12 months). Each price carries display
         * strings beside integer amounts, and the integers agree. For the 3-month plan,
         * monthlyAmount 7480 plus the 29 invoice fee gives totalAmountPerMonth 7509. Month 1 adds
         * the 95 setup fee, giving 7604. The total is 7509 × 3 + 95 = 22622. The same holds for 6
         * months (3769 × 6 + 195 = 22809) and 12 months (1899 × 12 + 295 = 23083).
         */
        private const val TEST_PAYMENT_OPTIONS = """[
  {
    "paymentMethodProductId": 140,
    "paymentMethodProductType": "Invoice",
    "label": "Invoice",
    "labelAccessibilityLabel": "Invoice",
    "amount": "22 440:-",
    "amountAccessibilityLabel": "22 440:-",
    "description": "Invoice fee 0:-. The invoice will be sent as a PDF to your email address.",
    "descriptionAccessibilityLabel": "Invoice fee 0:-. The invoice will be sent as a PDF to your email address.",
    "terms": [
      "A credit rating may be checked when you complete the purchase.",
      "The invoice will be sent to the email address that you enter and must be paid within 14 days",
      "In the case of non-payment, a reminder will be sent to your registered address. "
    ],
    "price": {
      "totalPrice": "22 440:-",
      "invoiceFee": "0:-",
      "monthlyAmount": 22440,
      "totalAmount": 22440,
      "totalAmountPerMonth": 22440
    },
    "termsDocument": {
      "label": "Show terms and conditions",
      "url": "https://docs.example/Content/documents/legal/sv_se/villkor_faktura.pdf"
    }
  },
  {
    "paymentMethodProductId": 142,
    "paymentMethodProductType": "Installment",
    "label": "Partial payment 3 months",
    "labelAccessibilityLabel": "Partial payment 3 months",
    "amount": "7 509:-/month",
    "amountAccessibilityLabel": "7 509:- per month",
    "description": "Invoice fee 29:-/month included. A setup fee of 95:- will be added to the first invoice.",
    "descriptionAccessibilityLabel": "Invoice fee 29:- per month included. A setup fee of 95:- will be added to the first invoice.",
    "terms": [
      "A credit rating may be checked when you complete the purchase.",
      "Invoices will be sent monthly to your registered address.",
      "The invoice must be paid within 30."
    ],
    "price": {
      "totalPrice": "22 622:-",
      "totalPricePerMonth": "7 509:-",
      "monthlyPrice": "7 480:-",
      "invoiceFee": "29:-",
      "administrationFee": "95:-",
      "monthlyAmount": 7480,
      "totalAmount": 22622,
      "totalAmountPerMonth": 7509
    },
    "paymentPlan": {
      "firstMonthAmountLabel": "Month 1",
      "followingMonthsAmountLabel": "Month 2-3",
      "followingMonthsAmountLabelAccessibilityLabel": "Month 2 to 3",
      "rows": [
        {
          "label": "Monthly amount",
          "labelAccessibilityLabel": "Monthly amount",
          "firstMonthAmount": "7 480:-",
          "followingMonthsAmount": "7 480:-"
        },
        {
          "label": "Invoice fee",
          "labelAccessibilityLabel": "Invoice fee",
          "firstMonthAmount": "29:-",
          "followingMonthsAmount": "29:-"
        },
        {
          "label": "Setup fee",
          "labelAccessibilityLabel": "Setup fee",
          "firstMonthAmount": "95:-"
        },
        {
          "label": "Total amount/month",
          "labelAccessibilityLabel": "Total amount per month",
          "firstMonthAmount": "7 604:-",
          "followingMonthsAmount": "7 509:-"
        }
      ]
    },
    "sekiDocument": {
      "label": "Standard European Consumer Credit Information form",
      "url": "https://docs.example/Content/documents/legal/sv_se/standardiserad_europeisk_konsumentkreditinformation.pdf"
    },
    "termsDocument": {
      "label": "Show terms and conditions",
      "url": "https://docs.example/Content/documents/legal/sv_se/villkor_delbetalning.pdf"
    },
    "pdaDocument": {
      "label": "Our privacy policy",
      "url": "https://docs.example/Content/documents/legal/sv_se/personuppgiftsbehandling.pdf"
    }
  },
  {
    "paymentMethodProductId": 141,
    "paymentMethodProductType": "Installment",
    "label": "Partial payment 6 months",
    "labelAccessibilityLabel": "Partial payment 6 months",
    "amount": "3 769:-/month",
    "amountAccessibilityLabel": "3 769:- per month",
    "description": "Invoice fee 29:-/month included. A setup fee of 195:- will be added to the first invoice.",
    "descriptionAccessibilityLabel": "Invoice fee 29:- per month included. A setup fee of 195:- will be added to the first invoice.",
    "terms": [
      "A credit rating may be checked when you complete the purchase.",
      "Invoices will be sent monthly to your registered address.",
      "The invoice must be paid within 30."
    ],
    "price": {
      "totalPrice": "22 809:-",
      "totalPricePerMonth": "3 769:-",
      "monthlyPrice": "3 740:-",
      "invoiceFee": "29:-",
      "administrationFee": "195:-",
      "monthlyAmount": 3740,
      "totalAmount": 22809,
      "totalAmountPerMonth": 3769
    },
    "paymentPlan": {
      "firstMonthAmountLabel": "Month 1",
      "followingMonthsAmountLabel": "Month 2-6",
      "followingMonthsAmountLabelAccessibilityLabel": "Month 2 to 6",
      "rows": [
        {
          "label": "Monthly amount",
          "labelAccessibilityLabel": "Monthly amount",
          "firstMonthAmount": "3 740:-",
          "followingMonthsAmount": "3 740:-"
        },
        {
          "label": "Invoice fee",
          "labelAccessibilityLabel": "Invoice fee",
          "firstMonthAmount": "29:-",
          "followingMonthsAmount": "29:-"
        },
        {
          "label": "Setup fee",
          "labelAccessibilityLabel": "Setup fee",
          "firstMonthAmount": "195:-"
        },
        {
          "label": "Total amount/month",
          "labelAccessibilityLabel": "Total amount per month",
          "firstMonthAmount": "3 964:-",
          "followingMonthsAmount": "3 769:-"
        }
      ]
    },
    "sekiDocument": {
      "label": "Standard European Consumer Credit Information form",
      "url": "https://docs.example/Content/documents/legal/sv_se/standardiserad_europeisk_konsumentkreditinformation.pdf"
    },
    "termsDocument": {
      "label": "Show terms and conditions",
      "url": "https://docs.example/Content/documents/legal/sv_se/villkor_delbetalning.pdf"
    },
    "pdaDocument": {
      "label": "Our privacy policy",
      "url": "https://docs.example/Content/documents/legal/sv_se/personuppgiftsbehandling.pdf"
    }
  },
  {
    "paymentMethodProductId": 143,
    "paymentMethodProductType": "Installment",
    "label": "Partial payment 12 months",
    "labelAccessibilityLabel": "Partial payment 12 months",
    "amount": "1 899:-/month",
    "amountAccessibilityLabel": "1 899:- per month",
    "description": "Invoice fee 29:-/month included. A setup fee of 295:- will be added to the first invoice.",
    "descriptionAccessibilityLabel": "Invoice fee 29:- per month included. A setup fee of 295:- will be added to the first invoice.",
    "terms": [
      "A credit rating may be checked when you complete the purchase.",
      "Invoices will be sent monthly to your registered address.",
      "The invoice must be paid within 30."
    ],
    "price": {
      "totalPrice": "23 083:-",
      "totalPricePerMonth": "1 899:-",
      "monthlyPrice": "1 870:-",
      "invoiceFee": "29:-",
      "administrationFee": "295:-",
      "monthlyAmount": 1870,
      "totalAmount": 23083,
      "totalAmountPerMonth": 1899
    },
    "paymentPlan": {
      "firstMonthAmountLabel": "Month 1",
      "followingMonthsAmountLabel": "Month 2-12",
      "followingMonthsAmountLabelAccessibilityLabel": "Month 2 to 12",
      "rows": [
        {
          "label": "Monthly amount",
          "labelAccessibilityLabel": "Monthly amount",
          "firstMonthAmount": "1 870:-",
          "followingMonthsAmount": "1 870:-"
        },
        {
          "label": "Invoice fee",
          "labelAccessibilityLabel": "Invoice fee",
          "firstMonthAmount": "29:-",
          "followingMonthsAmount": "29:-"
        },
        {
          "label": "Setup fee",
          "labelAccessibilityLabel": "Setup fee",
          "firstMonthAmount": "295:-"
        },
        {
          "label": "Total amount/month",
          "labelAccessibilityLabel": "Total amount per month",
          "firstMonthAmount": "2 194:-",
          "followingMonthsAmount": "1 899:-"
        }
      ]
    },
    "sekiDocument": {
      "label": "Standard European Consumer Credit Information form",
      "url": "https://docs.example/Content/documents/legal/sv_se/standardiserad_europeisk_konsumentkreditinformation.pdf"
    },
    "termsDocument": {
      "label": "Show terms and conditions",
      "url": "https://docs.example/Content/documents/legal/sv_se/villkor_delbetalning.pdf"
    },
    "pdaDocument": {
      "label": "Our privacy policy",
      "url": "https://docs.example/Content/documents/legal/sv_se/personuppgiftsbehandling.pdf"
    }
  }
]"""

        @JvmStatic
        fun createIntent(context: Context) = Intent(context, InvoiceNativePayTestActivity::class.java)
    }
}
