// The payment success screen's fragment, written from its component, injectors, activity and the screens that share its parts.
package se.sj.android.purchase.journey.book

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Lazy
import java.util.Locale
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.AccountManager
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.RemoteConfig
import se.sj.android.api.objects.OrderHistoryPayments
import se.sj.android.core.Navigator
import se.sj.android.databinding.FragmentPurchasePaySuccessBinding
import se.sj.android.databinding.ItemPurchaseDccInformationBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.preferences.Preferences
import se.sj.android.repositories.OperatorTravelInfoRepository
import se.sj.android.ticket.TicketsAdapter
import se.sj.android.ticket.list.TicketsViewHelper
import se.sj.android.ticket.modify.cancel.ticket.CancelTicketActivity
import se.sj.android.ticket.mvp.TicketsPresenter
import se.sj.android.ui.BaseFragment
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.PresentationUtils

/**
 * Lists the tickets of the paid order under a check mark and title, with the currency conversion
 * details of the card payment when there are any. Back and Done lead to the start screen.
 */
class PaymentSuccessFragment : BaseFragment(), PaymentSuccessView, TicketsViewHelper.TicketsViewHelperParent {

    /**
     * Injected in onAttach. The view helper is then registered as a lifecycle listener and is
     * started and stopped in onStart and onStop.
     */
    @Inject lateinit var viewHelper: ViewHelper
    @Inject lateinit var presenter: PaymentSuccessPresenter
    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var navigator: Navigator

    private val binding by viewBinding(FragmentPurchasePaySuccessBinding::bind)

    /**
     * Read from the arguments on each access. It throws if the fragment has no arguments or no
     * parameter under ARG_PARAMETER.
     */
    private val parameter: PaymentSuccessParameter
        get() = requireArguments().getParcelable(ARG_PARAMETER)!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component is built from this fragment and the application component. The presenter
        // gets its parameter before it is bound to the lifecycle.
        DaggerPaymentSuccessComponent.builder()
            .paymentSuccessModule(PaymentSuccessModule(this))
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
        presenter.parameter = parameter

        registerLifecycleListener(viewHelper)
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_purchase_pay_success, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = binding.recyclerView
        // A new adapter for each view is handed to the view helper, and onDestroyView takes it
        // away again.
        val adapter = Adapter(recyclerView.context)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        val decoration = PaymentSuccessItemDecoration(
            recyclerView.context,
            R.string.purchase_confirmationScreen_journeyPurchase_title,
            0,
            recyclerView
        )
        recyclerView.addItemDecoration(decoration)
        // The check mark animates in once, when the screen is first shown.
        if (savedInstanceState == null) decoration.animate()
        viewHelper.adapter = adapter

        binding.actionDone.setText(R.string.action_payment_success_done)
        // Done does exactly what back does: it goes to the home screen and finishes the activity.
        binding.actionDone.setOnClickListener { onBackPressed() }
    }

    override fun onStart() {
        super.onStart()
        viewHelper.start()
    }

    override fun onStop() {
        super.onStop()
        viewHelper.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewHelper.adapter = null
    }

    override fun onBackPressed(): Boolean {
        // Goes home instead of back through the purchase steps, then finishes the activity.
        // Returning true marks back as handled.
        navigator.navigateToHome(requireActivity())
        requireActivity().finish()
        return true
    }

    override fun onJourneysUpdated(journeys: List<SimpleJourney>, nextJourneyId: String?) {
        viewHelper.journeys = journeys
    }

    override fun showDccInformation(transactionData: OrderHistoryPayments.TransactionData) {
        // The helper's setter rebuilds the list, which adds the currency conversion row after the
        // tickets.
        viewHelper.transactionData = transactionData
    }

    override fun onCancel(cartToken: String, id: String, disrupted: Boolean) {
        startActivity(CancelTicketActivity.createIntent(requireContext(), cartToken, id, disrupted))
    }

    override fun showDialog(titleRes: Int, messageRes: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(titleRes)
            .setMessage(messageRes)
            .show()
    }

    override fun onError(throwable: Throwable) {
        showError(throwable)
    }

    override fun onTicketsLoadFailed(error: Throwable) {
        showError(error)
    }

    // region Unused
    override fun onRebook(cartToken: String, id: String, disrupted: Boolean) = Unit
    override fun onChangeDeparture(journey: SimpleJourney) = Unit
    override fun showInTravelMode(travelMode: Int) = Unit
    override fun showBasicIntravelMode(orderId: String?, journeyId: String?) = Unit
    override fun showProgress(message: Int) = Unit
    override fun hideProgress() = Unit
    override fun onTicketsLoadStarted() = Unit
    override fun onTicketsLoadCompleted() = Unit
    override fun showCancelMultiride(ticketNumber: String) = Unit
    // endregion

    /**
     * The tickets of the paid order, followed by the currency conversion details when present.
     */
    @FragmentScope
    class ViewHelper @Inject constructor(
        fragment: PaymentSuccessFragment,
        presenter: TicketsPresenter<*>,
        preferences: Preferences,
        analytics: SJAnalytics,
        remoteConfig: RemoteConfig,
        clipboardManager: Lazy<ClipboardManager>,
        accountManager: AccountManager,
        navigator: Navigator,
        operatorTravelInfoRepository: OperatorTravelInfoRepository,
    ) : TicketsViewHelper<PaymentSuccessFragment>(
        fragment,
        presenter,
        preferences,
        analytics,
        clipboardManager,
        remoteConfig,
        accountManager,
        navigator,
        operatorTravelInfoRepository,
    ) {
        /**
         * Each assignment, null included, calls updateAdapter, so the conversion row appears or
         * goes away.
         */
        var transactionData: OrderHistoryPayments.TransactionData? = null
            set(value) {
                field = value
                updateAdapter()
            }

        override fun addItems(items: ArrayList<DiffUtilItem>) {
            super.addItems(items)
            // The ticket items come first and the conversion row last. Nothing is added when there
            // is no transaction data.
            transactionData?.let { items.add(DccInformationItem(it)) }
        }
    }

    private data class DccInformationItem(val transactionData: OrderHistoryPayments.TransactionData) : DiffUtilItem {
        /**
         * At most one such item is in the list, so any two conversion items count as the same
         * item.
         */
        override fun isSameItem(other: DiffUtilItem): Boolean = other is DccInformationItem
    }

    private class Adapter(context: Context) : TicketsAdapter(context) {

        /**
         * The conversion row gets its own view type; every other item keeps the ticket adapter's
         * type.
         */
        override fun getItemViewType(position: Int): Int =
            if (getItem(position) is DccInformationItem) VIEW_TYPE_DCC_INFORMATION else super.getItemViewType(position)

        override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == VIEW_TYPE_DCC_INFORMATION) {
                DccInformationViewHolder(ItemPurchaseDccInformationBinding.inflate(inflater, parent, false))
            } else {
                super.createNewViewHolder(parent, viewType)
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            // The cast holds because getItemViewType gave this item the conversion view type, and
            // createNewViewHolder made a DccInformationViewHolder for it.
            if (item is DccInformationItem) {
                (holder as DccInformationViewHolder).bind(item.transactionData)
            } else {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * Binds the currency conversion of a card payment; the debit information must be present.
     */
    class DccInformationViewHolder(private val binding: ItemPurchaseDccInformationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(transactionData: OrderHistoryPayments.TransactionData) {
            // Throws IllegalArgumentException when the debit information is missing, so this row
            // must only be added for transactions that carry it.
            val dcc = requireNotNull(transactionData.dccDebitInformation)
            binding.transactionId.text = transactionData.transactionId
            binding.amount.text = PresentationUtils.formatPaymentPrice(transactionData.totalAmount)
            binding.transactionCurrency.text = dcc.amount.currency
            binding.transactionAmount.text = PresentationUtils.formatPaymentPrice(dcc.amount)
            // Shows the total's currency first, then the rate to four decimals, then the debit
            // currency, for example "1 SEK ≈ 0.0912 EUR". The default locale sets the decimal
            // sign.
            binding.exchangeRate.text = String.format(
                Locale.getDefault(), "1 %s \u2248 %.4f %s",
                transactionData.totalAmount.currency, dcc.exchangeRate, dcc.amount.currency
            )
            binding.dateOfExchangeRate.text = PresentationUtils.formatDateAndTime(dcc.exchangeRateTime.asDateTime())
            // Two decimals and a literal percent sign: a commission of 3.5 shows as "3.50%".
            binding.margin.text = String.format(Locale.getDefault(), "%.2f%%", dcc.commissionPercentage)
            binding.sourceOfExchangeRate.text = dcc.exchangeRateSource
        }
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"
        private const val ARG_PURCHASE_ANALYTICS = "purchaseAnalytics"
        private const val ARG_IS_USING_REBOOK_VALUE = "isUsingRebookValue"
        /**
         * The view type that getItemViewType gives the conversion row and createNewViewHolder
         * checks for.
         */
        private const val VIEW_TYPE_DCC_INFORMATION = -2

        @JvmStatic
        fun newInstance(
            parameter: PaymentSuccessParameter,
            purchaseAnalytics: PurchaseAnalytics,
            isUsingRebookValue: Boolean,
        ): PaymentSuccessFragment = PaymentSuccessFragment().apply {
            // Stores all three values. The parameter getter reads ARG_PARAMETER back.
            arguments = Bundle().apply {
                putParcelable(ARG_PARAMETER, parameter)
                putParcelable(ARG_PURCHASE_ANALYTICS, purchaseAnalytics)
                putBoolean(ARG_IS_USING_REBOOK_VALUE, isUsingRebookValue)
            }
        }
    }
}
