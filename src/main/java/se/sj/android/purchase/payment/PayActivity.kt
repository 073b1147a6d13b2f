/*
 * Hosts PayFragment for a single PaymentParameter read from the intent, themed by an optional
 * style extra. onCreate applies the theme before the base setup, picks the screen title from the
 * first matching case in a fixed order, and adds the fragment only on first creation. createIntent
 * builds the matching intent with both extras.
 */
package se.sj.android.purchase.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StyleRes
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.parameters.PaymentParameter
import se.sj.android.util.Flavor

class PayActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // Must run before super.onCreate and setContentView so the layout inflates with this theme;
    // Theme_SJ2 is used when the extra is absent.
    setTheme(intent.getIntExtra(EXTRA_THEME, R.style.Theme_SJ2))
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_purchase_pay)
    val paymentParameter = intent.getParcelableExtra<Parcelable>(EXTRA_PAY_FLOW_PARAMETER) as PaymentParameter
    val paymentPrice = paymentParameter.paymentPrice
    // The first matching case wins: with the MVK flavor that title is always used, and a rebooking
    // that is also an invoice payment gets the rebooking title.
    when {
      Flavor.isMvk -> {
        setTitle(R.string.purchase_mvkPayFragmentTitle_label)
      }

      paymentParameter.isRebooking -> {
        setTitle(R.string.purchase_rebookingFragmentTitle_label)
      }

      paymentParameter.paymentConfirmationParameter.isInvoicePayment -> {
        setTitle(R.string.purchase_payInvoiceFragmentTitle_label)
      }

      // A null price or a free price falls through to the free-purchase title.
      paymentPrice != null && !paymentPrice.isFree -> {
        if (paymentParameter.paymentConfirmationParameter.hasExternalPaymentConfirmation()) {
          if (paymentParameter.paymentConfirmationParameter.isCreditCardPayment) {
            setTitle(R.string.purchase_payFragmentTitle_label)
          } else {
            // A non-card external confirmation uses the payment method's name as the title.
            setTitle(paymentParameter.paymentMethod.name)
          }
        } else {
          setTitle(R.string.purchase_processingPaymentFragmentTitle_label)
        }
      }

      else -> {
        setTitle(R.string.purchase_payFreeFragmentTitle_label)
      }
    }
    // On recreation the fragment manager restores the existing fragment, so adding another would
    // duplicate it.
    if (savedInstanceState == null) {
      val fragment = PayFragment.newInstance(paymentParameter)
      supportFragmentManager.beginTransaction()
        .add(R.id.fragment_container, fragment, FRAGMENT_TAG_PAY)
        .commit()
    }
  }

  override fun getAnalyticsViewName(): String? = SJApplication.getAnalytics(this).getBookingModePrefixedViewName("PAY")

  companion object {
    const val RESULT_UNCERTAIN = 18194

    private const val EXTRA_PAY_FLOW_PARAMETER = "se.sj.android.intent.extra.PAY_FLOW_PARAMETER"
    private const val EXTRA_THEME = "se.sj.android.intent.extra.THEME"

    private const val FRAGMENT_TAG_PAY = "fragment_pay"

    // JvmOverloads gives Java callers a two-argument form that uses the default theme.
    @JvmStatic
    @JvmOverloads
    fun createIntent(context: Context, paymentParameter: PaymentParameter, @StyleRes themeRes: Int = R.style.Theme_SJ2): Intent {
      return Intent(context, PayActivity::class.java)
        .putExtra(EXTRA_PAY_FLOW_PARAMETER, paymentParameter)
        .putExtra(EXTRA_THEME, themeRes)
    }
  }
}
