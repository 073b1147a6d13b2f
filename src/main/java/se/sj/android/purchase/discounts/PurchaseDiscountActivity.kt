/*
 * Hosts the discount purchase and renewal flow. onCreate reads a PurchaseDiscountParameter from
 * the intent, sets the theme it asks for, builds and injects the Dagger component, and on first
 * creation starts booking analytics and adds either the discount picker or the options fragment.
 * The component stays on the activity, so code holding the activity can reach it through
 * purchaseDiscountComponent. The companion builds the launch intents, and one overload can route
 * away from this activity altogether, depending on the travel-pass feature flag and on which
 * identifiers are present.
 */
package se.sj.android.purchase.discounts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import se.sj.android.purchase.travel_pass.PurchaseTravelPassActivity
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import org.threeten.bp.LocalDate
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.extensions.requireParcelableExtra
import se.sj.android.purchase.discounts.di.DaggerPurchaseDiscountComponent
import se.sj.android.purchase.discounts.di.PurchaseDiscountComponent
import se.sj.android.purchase.discounts.options.DiscountOptionsFragment
import se.sj.android.purchase.discounts.select.SelectDiscountFragment
import se.sj.android.purchase.discounts.select.SelectDiscountParameter
import se.sj.android.purchase2.container.PurchaseActivity
import se.sj.android.purchase2.container.asJavaTimeLocalDate
import se.sj.android.repositories.Multiride

@Suppress("unused")
class PurchaseDiscountActivity : BaseActivity() {
	@Inject lateinit var analytics: SJAnalytics

	private lateinit var component: PurchaseDiscountComponent

	private lateinit var parameter: PurchaseDiscountParameter

	@Suppress("DEPRECATION")
	override fun onCreate(savedInstanceState: Bundle?) {
		// The parameter is read first because the theme depends on it, and the theme has to be set
		// before super.onCreate and before the layout is inflated.
		parameter = intent.requireParcelableExtra(EXTRA_PARAMETER)

		setTheme(
			when (parameter.theme) {
				PurchaseTheme.SJ -> R.style.Theme_SJ2_Purchase_Discount
				PurchaseTheme.MOVINGO -> R.style.Theme_SJ2_Movingo_Purchase_Discount
			},
		)

		// The component is built and injected before super.onCreate, so fragments that
		// super.onCreate restores can already get it through purchaseDiscountComponent.
		component = DaggerPurchaseDiscountComponent
			.builder()
			.sjComponent(SJApplication.getSjComponent(this))
			.build()
		component.inject(this)

		super.onCreate(savedInstanceState)

		setContentView(R.layout.activity_purchase_discount)

		// The fragment is added and booking analytics started only on the first creation. After
		// recreation the fragment manager restores the existing fragment, and beginning the
		// booking again would count it twice.
		if (savedInstanceState == null) {
			analytics.beginBooking(SJAnalytics.BookingMode.PurchaseMultiride)

			// The when needs no else because the parameter class is sealed. New purchases open the
			// discount picker, and both renewal kinds open the options screen directly.
			val fragment = when (val parameter = parameter) {
				is PurchaseNewDiscountParameter -> SelectDiscountFragment.newInstance(parameter.selectDiscountParameter)
				is RenewDiscountParameter -> DiscountOptionsFragment.newInstance(parameter.discountOptionsParameter)
				is RenewMultirideParameter -> DiscountOptionsFragment.newInstance(parameter.discountOptionsParameter)
			}

			// commitNow adds the fragment synchronously, so it is attached before onCreate
			// returns.
			supportFragmentManager
				.beginTransaction()
				.add(R.id.fragment_container, fragment)
				.commitNow()
		}
	}

	/**
	 * Only the two renewal flows report a view name; a new purchase reports null.
	 */
	override fun getAnalyticsViewName(): String? = when (parameter) {
		is RenewDiscountParameter, is RenewMultirideParameter -> "VIEW_PURCHASE_DISCOUNT_RENEW"
		else -> null
	}

	companion object {
		private const val EXTRA_PARAMETER = "se.sj.android.extra.PARAMETER"

		@JvmStatic
		fun createPurchaseIntent(context: Context, parameter: SelectDiscountParameter): Intent =
			createIntent(context, PurchaseNewDiscountParameter(parameter))

		@JvmStatic
		fun createRenewTravelPassIntent(context: Context, multiride: Multiride): Intent =
			createIntent(context, RenewDiscountParameter(context, multiride))

		@JvmStatic
		fun createIntent(context: Context, purchaseDiscountParameter: PurchaseDiscountParameter): Intent = Intent(context, PurchaseDiscountActivity::class.java)
			.putExtra(EXTRA_PARAMETER, purchaseDiscountParameter)

		/**
		 * The cast throws ClassCastException if the activity passed in is any other activity.
		 */
		fun purchaseDiscountComponent(activity: Activity): PurchaseDiscountComponent = (activity as PurchaseDiscountActivity).component

		/**
		 * With the travel-pass flag off, a card number present leads to a multiride renewal in
		 * this activity, and without one the general PurchaseActivity opens. With the flag on, a
		 * travel-pass ID plus a converted start date open that pass for renewal, and otherwise a
		 * plain travel-pass purchase opens.
		 */
		fun createRenewTravelPassIntent(context: Context, fagusTravelPassId: String?, multirideCardNumber: String?, startDate: LocalDate): Intent {
			return if (!SJApplication.getSjComponent(context).getTransitionHelper().isFagusPurchaseTravelPassEnabled) {
				val multiRideIntent = multirideCardNumber?.let {
					Intent(context, PurchaseDiscountActivity::class.java).putExtra(EXTRA_PARAMETER, RenewMultirideParameter(multirideCardNumber, startDate))
				}
				multiRideIntent ?: Intent(context, PurchaseActivity::class.java).putExtra("isNewPurchaseEnabled", true)
			} else {
				val fagusIntent = startDate.asJavaTimeLocalDate()
					?.let { javaLocalDate -> fagusTravelPassId?.let { PurchaseTravelPassActivity.createIntent(context, it, javaLocalDate) } }
				fagusIntent ?: PurchaseTravelPassActivity.createIntent(context)
			}
		}
	}
}
