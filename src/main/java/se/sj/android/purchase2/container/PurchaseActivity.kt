/*
 * Hosts the purchase journey and routes callers to the right purchase screen. onCreate builds a
 * PurchaseComponent from the intent's parameter extra and data string, injects the presenter, and
 * starts it once. The presenter answers through the two PurchaseView methods: it either adds the
 * journey fragment or opens a URL. The companion's factories read TransitionHelper flags each time
 * they run to pick this activity, the other PurchaseActivity, TransitionActivity or
 * PurchaseTravelPassActivity. The "se.sj.android.extra.PARAMETER" key written by createIntent must
 * stay the same as the one onCreate reads.
 */
package se.sj.android.purchase2.container

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity
import javax.inject.Inject
import org.threeten.bp.LocalDate
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.preferences.Preferences
import se.sj.android.purchase2.PurchaseJourneyFragment
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.sjComponent
import se.sj.android.transition.TransitionActivity

class PurchaseActivity : BaseActivity(), PurchaseView {

    @Inject lateinit var preferences: Preferences
    @Inject internal lateinit var purchasePresenter: PurchasePresenter

    override fun getAnalyticsViewName(): String? =
        null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purchase2)
        // The intent's data string becomes the @PromoLink value. The presenter follows that link
        // only when the parameter extra is absent and so is bound as null.
        DaggerPurchaseComponent.builder()
                .parameter(intent.getParcelableExtra<PurchaseJourneyParameter>("se.sj.android.extra.PARAMETER"))
                .sjComponent(sjComponent)
                .purchaseActivity(this)
                .promoLink(intent.dataString)
                .context(applicationContext)
                .build()
                .inject(this)
        // On recreation the fragment manager restores the journey fragment, so calling onInit
        // again would add a second one and repeat the presenter's network work.
        if (savedInstanceState == null)
            purchasePresenter.onInit()
    }

    /**
     * commitNow runs the transaction synchronously. The presenter calls this either directly from
     * onInit or from its Single, which is observed on the main thread.
     */
    override fun viewPurchaseJourney(parameter: PurchaseJourneyParameter) {
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, PurchaseJourneyFragment.newInstance(parameter))
                .commitNow()
    }

    /**
     * The presenter calls this when a redirect Location contains both "webApp" and "medlemskort".
     * The URL goes to whatever app handles ACTION_VIEW.
     */
    override fun launchInWeb(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
        })
    }

    /**
     * These three extra keys are written by createPurchaseTravelPassIntent when it targets this
     * activity.
     */
    companion object {
        const val EXTRAS_PURCHASE_DISCOUNT_FROM_STATION_ID = "purchaseDiscountFromStationId"
        const val EXTRAS_PURCHASE_DISCOUNT_TO_STATION_ID = "purchaseDiscountToStationId"
        const val EXTRAS_SHOULD_START_PURCHASE_DISCOUNT = "isNewPurchaseEnabled"

        @JvmStatic
        fun createIntent(
            context: Context,
            parameter: PurchaseJourneyParameter,
            overrideTransitionAndNavigateToOldPurchase: Boolean = false
        ): Intent {
            // The flags are read when the intent is built, not when the activity starts.
            val transitionHelper = SJApplication.getSjComponent(context).getTransitionHelper()
            val transitionScreenEnabled = transitionHelper.isTransitionScreenEnabled()
            val fagusEnabled = transitionHelper.isFagusEnabled()

            // This activity is chosen when the override is set or both flags are off. For example,
            // transition=false and fagus=true skips this case and goes to the second branch.
            val shouldOpenOldPurchaseScreen =
                overrideTransitionAndNavigateToOldPurchase ||
                        !(transitionScreenEnabled || fagusEnabled)

            return if (shouldOpenOldPurchaseScreen) {
                Intent(context, PurchaseActivity::class.java)
                    .putExtra("se.sj.android.extra.PARAMETER", parameter)
            } else if (fagusEnabled && !transitionScreenEnabled) {
                // Reached only when fagus is on and the transition screen is off. The two leading
                // arguments are null, and the stations and promotion code are taken from the
                // parameter.
                se.sj.android.purchase.main.PurchaseActivity.createIntent(
                    context,
                    null,
                    null,
                    parameter.fromStationId,
                    parameter.toStationId,
                    parameter.promotionCode,
                )
            } else {
                // Reached whenever the transition screen is on, unless the override is set. The
                // parameter is wrapped in a Bundle under the same extra key that onCreate reads.
                TransitionActivity.createIntent(
                    context,
                    oldPurchaseParameter = Bundle().apply { putParcelable("se.sj.android.extra.PARAMETER", parameter) },
                    originId = parameter.fromStationId,
                    destinationId = parameter.toStationId,
                    campaignCode = parameter.promotionCode,
                )
            }
        }

        /**
         * Creates an intent for a shortcut that navigates to the purchase screen with the default parameters.
         *
         * @param context The context to use for the intent. Must not be null.
         * @param isTransitionEnabled Whether the transition screen flag is enabled.
         * @return An intent that navigates to the purchase screen with the default parameters.
         */
        @JvmStatic
        fun createShortcutIntent(
            context: Context,
            isTransitionEnabled: Boolean,
        ): Intent = when (isTransitionEnabled) {
            // TransitionActivity receives no parameter, stations or campaign code. Both branches
            // set ACTION_VIEW on the intent.
            true -> TransitionActivity.createIntent(
                context,
                oldPurchaseParameter = null,
                originId = null,
                destinationId = null,
                campaignCode = null,
            )
                .setAction(Intent.ACTION_VIEW)
            // With no parameter extra and no data, the presenter gets a null parameter and an
            // empty link. The request for "" fails, and its error branch shows a journey built
            // from a default PurchaseJourneyParameter.
            false -> Intent(context, PurchaseActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
        }

        @JvmStatic
        fun createPurchaseTravelPassIntent(
            context: Context,
            startDate: LocalDate?,
            fagusOriginId: String?,
            fagusDestinationId: String?,
        ): Intent {
            // A single flag picks between the travel pass activity and this activity's discount
            // extras.
            val isFagusPurchaseTravelPassEnabled =
                SJApplication.getSjComponent(context).getTransitionHelper().isFagusPurchaseTravelPassEnabled()

            return if (isFagusPurchaseTravelPassEnabled) {
                // A null start date leads to the createIntent overload without a searchDate.
                val javaStartDate = startDate?.asJavaTimeLocalDate()

                javaStartDate?.let {
                    PurchaseTravelPassActivity.createIntent(
                        context = context,
                        searchDate = it,
                    )
                } ?: PurchaseTravelPassActivity.createIntent(context = context)
            } else {
                // Station ids pass through getNaiveSJMGStationId. For example, "74123" gives
                // "00123:074". An id whose first two characters or remainder are not integers is
                // kept unchanged. A null id stores a null extra.
                Intent(context, PurchaseActivity::class.java).setAction(Intent.ACTION_VIEW)
                    .putExtra(EXTRAS_SHOULD_START_PURCHASE_DISCOUNT, true)
                    .putExtra(
                        EXTRAS_PURCHASE_DISCOUNT_FROM_STATION_ID,
                        fagusOriginId?.getNaiveSJMGStationId(),
                    )
                    .putExtra(
                        EXTRAS_PURCHASE_DISCOUNT_TO_STATION_ID,
                        fagusDestinationId?.getNaiveSJMGStationId(),
                    )
            }
        }
    }
}
