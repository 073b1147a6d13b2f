/*
 * Hosts the payment-success screen and gets its inputs from the launch intent that createIntent
 * builds: the success parameter, the purchase analytics and the rebook flag. Once it has them, it
 * passes all three to a PaymentSuccessFragment. It also watches the new order in the order
 * repository, and if that order's total price is free, it switches the title to the fast-track
 * label.
 */
package se.sj.android.purchase.journey.book

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melsanor.apputils.rxjava.util.maybeFromOptional
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.api.ErrorUtils

class PaymentSuccessActivity : BaseActivity() {

    companion object {

        private const val EXTRA_PARAMETER = "se.sj.android.extra.PARAMETER"
        private const val EXTRA_PURCHASE_ANALYTICS = "se.sj.android.intent.extra.PURCHASE_ANALYTICS"
        private const val EXTRA_IS_USING_REBOOK_VALUE = "se.sj.android.intent.EXTRA_IS_USING_REBOOK_VALUE"

        /**
         * The rebook flag is nullable here, but the isUsingRebookValue getter reads it with a
         * default of false, so a null or absent flag is treated as false.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            parameter: PaymentSuccessParameter,
            analytics: PurchaseAnalytics,
            isUsingRebookValue: Boolean? = false
        ): Intent =
            Intent(context, PaymentSuccessActivity::class.java)
                .putExtra(EXTRA_PARAMETER, parameter)
                .putExtra(EXTRA_PURCHASE_ANALYTICS, analytics)
                .putExtra(EXTRA_IS_USING_REBOOK_VALUE, isUsingRebookValue)
    }

    /**
     * Reads the intent on every access instead of caching the value.
     */
    private val isUsingRebookValue: Boolean
        get() = intent.getBooleanExtra(EXTRA_IS_USING_REBOOK_VALUE, false)

    override fun getAnalyticsViewName(): String? =
        SJApplication.getAnalytics(this).getBookingModePrefixedViewName("ORDERCONFIRMATION")

    override fun onCreate(savedInstanceState: Bundle?) {

        // The non-null assertion means that launching without EXTRA_PARAMETER, for example without
        // going through createIntent, throws at startup.
        val successData = intent.getParcelableExtra<PaymentSuccessParameter>(EXTRA_PARAMETER)!!

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_purchase_payment_success)

        val purchaseAnalytics: PurchaseAnalytics = intent.getParcelableExtra(EXTRA_PURCHASE_ANALYTICS)!!

        val titleMaybe = SJApplication.getSjComponent(this).getOrderRepository().observeOrder(successData.newOrderId)
            .flatMapMaybe(maybeFromOptional())

        addDisposable(
            titleMaybe.subscribe(
                {
                    // The title is changed only for free orders; paid orders keep the default
                    // title.
                    if (it.order.totalPrice.isFree) {
                        setTitle(R.string.purchase_fastTrackPaymentSuccessActivityTitle_label)
                    }
                },
                { ErrorUtils.onRxError(it) }))

        // The fragment is added only on the first creation, so a recreated activity keeps the
        // fragment that the fragment manager restores instead of stacking a new one.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    PaymentSuccessFragment.newInstance(
                        successData,
                        purchaseAnalytics,
                        isUsingRebookValue
                    ),
                    "fragment_payment_success"
                )
                .commit()
        }
    }
}
