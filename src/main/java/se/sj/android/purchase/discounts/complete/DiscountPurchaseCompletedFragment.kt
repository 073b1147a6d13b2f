/*
 * Shows the confirmation screen after a discount purchase: it gets its dependencies injected,
 * builds a DiscountPurchaseCompletedModel from the parcelable argument, picks a layout by discount
 * producer and fills the title, subtitle and validity text from the model. Injection in onAttach
 * must come before onCreate uses the repositories, and onCreate must set the model before
 * onCreateView reads the producer. Two model live data streams drive the rest: one shows or hides
 * the DCC payment block, the other feeds purchase analytics. A saved flag keeps the screen-view
 * event to one per purchase across recreation, and both the done button and back navigate home.
 */
package se.sj.android.purchase.discounts.complete

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.util.Optional
import com.google.firebase.crashlytics.FirebaseCrashlytics
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.account.AccountManager
import se.sj.android.account.AccountManagerImpl
import se.sj.android.analytics.NoBookingSessionStartedException
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.TravelData
import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.core.Navigator
import se.sj.android.databinding.ItemPurchaseDccInformationBinding
import se.sj.android.extensions.observe
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.discounts.PurchaseDiscountActivity
import se.sj.android.purchase.discounts.mvp.DiscountProducer
import se.sj.android.purchase.journey.book.PaymentSuccessFragment
import se.sj.android.repositories.CTMRepository
import se.sj.android.repositories.CommuterTicketInformationRepository
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.OrderRepository
import se.sj.android.ui.BaseFragment

class DiscountPurchaseCompletedFragment : BaseFragment() {

    @Inject
    lateinit var mAccountManager: AccountManager

    @Inject
    lateinit var ctmRepository: CTMRepository

    @Inject
    lateinit var orderRepository: OrderRepository

    @Inject
    lateinit var commuterTicketInformationRepository: CommuterTicketInformationRepository

    @Inject
    lateinit var discountRepository: DiscountsRepository

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var mPreferences: Preferences

    @Inject
    lateinit var travelData: TravelData

    @Inject
    lateinit var navigator: Navigator

    /**
     * These views are looked up lazily from the inflated layout, so both producer layouts must
     * contain these ids.
     */
    private val title: TextView by findView(R.id.title)
    private val subtitle: TextView by findView(R.id.subtitle)
    private val validUntil: TextView by findView(R.id.valid_until)
    private val mDccInformation: View by findView(R.id.dcc_information)
    private val doneButton: Button by findView(R.id.action_done)

    private lateinit var model: DiscountPurchaseCompletedModel
    /**
     * Wraps the binding of the DCC block; it lives only between onViewCreated and onDestroyView.
     */
    private var mDccInformationViewHolder: PaymentSuccessFragment.DccInformationViewHolder? = null

    /**
     * Set to true before logging and restored from saved state, so rotation or process restore
     * does not log the confirmation screen view again.
     */
    private var hasLoggedPurchaseConfirmation = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        PurchaseDiscountActivity.purchaseDiscountComponent(requireActivity()).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was not created through newInstance, since the argument is
        // required.
        val parcelable: DiscountPurchaseCompletedParameter = requireArguments().getParcelable(ARG_PARAMETER)!!

        val factory = DiscountPurchaseCompletedModel.createFactory(parcelable, ctmRepository, orderRepository, commuterTicketInformationRepository)
        model = ViewModelProviders.of(this, factory).get(DiscountPurchaseCompletedModel::class.java)

        // Customer data and the loyalty card are invalidated only on a fresh creation, not again
        // when the fragment is restored.
        if (savedInstanceState == null) {
            discountRepository.invalidateCustomerData()
            mAccountManager.invalidateLoyaltyCard(AccountManagerImpl.AnalyticsTrigger.DiscountPurchaseComplete)
        } else {
            hasLoggedPurchaseConfirmation = savedInstanceState.getBoolean(ARG_HAS_LOGGED_PURCHASE_CONFIRMATION, false)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ARG_HAS_LOGGED_PURCHASE_CONFIRMATION, hasLoggedPurchaseConfirmation)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The when is exhaustive over the producer, so a new producer value must get its own
        // layout here.
        val layout = when (model.getDiscountProducer()) {
            DiscountProducer.MOVINGO -> R.layout.fragment_discount_movingo_purchase_completed
            DiscountProducer.SJ -> R.layout.fragment_discount_purchase_completed
        }
        return inflater.inflate(layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!hasLoggedPurchaseConfirmation) {
            hasLoggedPurchaseConfirmation = true
            val screeName: String? = analytics.getBookingModePrefixedViewName("ORDERCONFIRMATION")
            if (screeName != null) {
                analytics.viewDisplayed(screeName, requireActivity())
            } else {
                // Without a booking-mode prefix the view is not logged; a non-fatal exception is
                // recorded instead.
                FirebaseCrashlytics.getInstance().recordException(NoBookingSessionStartedException())
            }
        }

        // A null value is treated as empty, which hides the DCC block.
        model.orderDccInformationLiveData.observe(this) { transactionDataOptional ->
            showDccInformation(transactionDataOptional ?: Optional.Empty)
        }

        // The purchase confirmation is logged for each non-null order information value delivered.
        model.orderInformationLiveData.observe(this) { orderInformation ->
            if (orderInformation != null) {
                analytics.logOrderPurchaseConfirmation(
                        orderInformation.order,
                        orderInformation.orderHistoryPayments
                )
            }
        }

        // The block stays hidden until a present transaction arrives.
        mDccInformation.visibility = View.GONE
        val binding: ItemPurchaseDccInformationBinding = ItemPurchaseDccInformationBinding.bind(mDccInformation)
        mDccInformationViewHolder = PaymentSuccessFragment.DccInformationViewHolder(binding)

        title.text = model.getTitle(resources)
        subtitle.text = model.getSubtitle(resources)
        validUntil.text = model.getValidityText(requireContext())

        showDoneButton()
    }

    private fun showDoneButton() {
        doneButton.setText(R.string.general_done_action)
        doneButton.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.abc_fade_in))
        doneButton.setOnClickListener { finish() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the holder tied to the destroyed view; the null-safe call in showDccInformation
        // then skips binding.
        mDccInformationViewHolder = null
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"
        private const val ARG_HAS_LOGGED_PURCHASE_CONFIRMATION = "hasLoggedPurchaseConfirmation"

        /**
         * The fragment must be created here so onCreate finds the parameter under ARG_PARAMETER.
         */
        fun newInstance(parameter: DiscountPurchaseCompletedParameter): DiscountPurchaseCompletedFragment {
            val fragment = DiscountPurchaseCompletedFragment()
            val args = Bundle(1)
            args.putParcelable(ARG_PARAMETER, parameter)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A present value shows the block and binds it, and the !! assumes Present never wraps null;
     * anything else hides the block.
     */
    private fun showDccInformation(transactionDataOptional: Optional<OrderHistoryPayments.TransactionData>) {
        if (transactionDataOptional is Optional.Present) {
            mDccInformation.visibility = View.VISIBLE
            mDccInformationViewHolder?.bind(transactionDataOptional.value!!)
        } else {
            mDccInformation.visibility = View.GONE
        }
    }

    /**
     * Back is consumed by returning true and goes home instead of leaving this screen alone.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    private fun finish() {
        // When the fragment is no longer attached there is no activity, so nothing happens.
        val activity = activity ?: return
        navigator.navigateToHome(activity)
    }
}
