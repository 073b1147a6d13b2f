/*
 * Shows an order change for confirmation in a list and passes user actions to the injected
 * presenter. Dagger fills the presenter, analytics and terms data in onAttach from the parcelable
 * argument, so they exist before onCreate binds the presenter to the lifecycle. setOrder builds
 * the adapter that holds the terms state. A click on the button row checks that state before
 * asking the presenter to confirm. The view callbacks show or hide a progress dialog, open a
 * success screen, or finish with RESULT_CANCELED.
 */
package se.sj.android.ticket.modify.confirmchanges

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.TermsData
import se.sj.android.databinding.FragmentCancelTicketConfirmBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase.ButtonViewHolder
import se.sj.android.purchase.TermsSwitchViewHolder
import se.sj.android.purchase.journey.book.PaymentSuccessActivity
import se.sj.android.purchase.journey.book.PaymentSuccessParameter
import se.sj.android.ticket.modify.cancel.discount.di.DaggerConfirmOrderChangesComponent
import se.sj.android.ticket.modify.cancel.ticket.success.DisruptionCancelTicketSuccessActivity
import se.sj.android.ticket.modify.cancel.ticket.success.DisruptionCancelTicketSuccessParameter
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.util.IntentUtils

class ConfirmOrderChangesFragment : BaseFragment(),
        ConfirmOrderChangesView,
        RecyclerViewItemClickListener<RecyclerView.ViewHolder> {

    private val binding by viewBinding(FragmentCancelTicketConfirmBinding::bind)

    @Inject
    lateinit var presenter: ConfirmOrderChangesPresenter

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var termsData: TermsData

    /**
     * Null before setOrder and after onDestroyView; every use goes through safe calls, so in those
     * windows clicks and state checks do nothing.
     */
    private var adapter: ConfirmOrderChangesAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireParcelableArgument needs the argument that newInstance puts in the bundle, so the
        // fragment must be created through newInstance.
        DaggerConfirmOrderChangesComponent.builder()
            .modifyOrderParameter(requireParcelableArgument(ARG_PARAMETER))
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the presenter to this view and to the fragment lifecycle, with its state kept in
        // the saved state registry under a fixed key.
        presenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
        // Without this, onOptionsItemSelected would not receive the toolbar's home item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_cancel_ticket_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonInitToolbar(binding.toolbar, binding.appBar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up navigation and back both go through the presenter rather than closing the
                // screen directly.
                finishWithCancel()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed(): Boolean {
        finishWithCancel()
        // Returning true marks the back press as handled.
        return true
    }

    override fun finishWithCancel() {
        presenter.onCancel()
    }

    override fun onCancel() {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    override fun setOrder(parameter: BaseModifyOrderParameter, hasAgreedToPurchaseTerms: Boolean) {
        // Each call makes a new adapter, attaches it to the list and registers this fragment for
        // its clicks.
        adapter = ConfirmOrderChangesAdapter(requireContext(), parameter, hasAgreedToPurchaseTerms)
            .also(::setupRecyclerView)
            .apply { setItemClickListener(this@ConfirmOrderChangesFragment) }

        // Fills the list from the adapter state once the adapter is attached.
        adapter?.state?.rebuildItems()
    }

    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        // Clicks on any other holder type are ignored.
        when (holder) {
            is ButtonViewHolder -> validateInput()
            is TermsSwitchViewHolder -> openTerms(holder)
        }
    }

    private fun openTerms(holder: RecyclerView.ViewHolder) {
        // The subscription is disposed when the fragment stops, and errors go to ErrorUtils.
        termsData.purchaseTermsObservable
            .subscribe({
                IntentUtils.showPdf(holder.itemView.context, it)
            }) { throwable: Throwable? -> ErrorUtils.onRxError(throwable) }
            .also { disposeOnStop(it) }
    }

    private fun validateInput() {
        // Terms must be accepted before the confirmation can be sent
        adapter?.state?.let {
            // If the terms are not accepted, validate() runs on the state and nothing is sent. If
            // the adapter is null, this check is skipped and the confirmation still goes ahead.
            if (!it.termsAccepted) {
                it.validate()
                return
            }
        }

        analytics.logLegacyEvent("cancel trip", "finish cancellation")
        presenter.makePaymentConfirmation()
    }

    override fun showSuccess(parameter: PaymentSuccessParameter) {
        val intent = PaymentSuccessActivity.createIntent(requireContext(), parameter, PurchaseAnalytics())
        startActivity(intent)
        // Finishes the host activity after starting the success screen, so back does not return to
        // this confirmation.
        requireActivity().finish()
    }

    override fun showCancelSuccess(parameter: DisruptionCancelTicketSuccessParameter) {
        val intent = DisruptionCancelTicketSuccessActivity.createIntent(requireContext(), parameter)
        startActivity(intent)
        requireActivity().finish()
    }

    override fun showProgress(@StringRes message: Int) {
        // Not cancelable, so it stays until hideProgress runs; allowing state loss lets it show
        // even after state has been saved.
        ProgressDialogFragment.Builder(requireContext())
            .setMessage(message)
            .setCancelable(false)
            .build()
            .showAllowingStateLoss(parentFragmentManager, TAG_FRAGMENT_PROGRESS)
    }

    override fun hideProgress() {
        (parentFragmentManager.findFragmentByTag(TAG_FRAGMENT_PROGRESS) as? ProgressDialogFragment)
            ?.dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter is released together with the view it was attached to.
        adapter?.destroy()
        adapter = null
    }

    private fun setupRecyclerView(confirmCancelAdapter: ConfirmOrderChangesAdapter) {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = confirmCancelAdapter
        }
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"

        private const val TAG_FRAGMENT_PROGRESS = "fragment_progress"

        fun newInstance(parameter: BaseModifyOrderParameter) = ConfirmOrderChangesFragment().apply {
            arguments = Bundle(1).apply { putParcelable(ARG_PARAMETER, parameter) }
        }
    }
}
