/*
 * Shows the user's used journeys and multirides and lets them renew a multiride. Dagger injects
 * the presenter, view helper and analytics in onAttach, then the presenter is bound to the
 * fragment lifecycle and saved state. The presenter pushes data through the view callbacks into
 * the view helper, which feeds the adapter, and brackets each batch with onUpdatesStarted and
 * onUpdatesEnded. When a batch ends with nothing to show, the fragment finishes. Renewal runs as
 * an activity started for a result, and an error it returns is shown here.
 */
package se.sj.android.ticket.used

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import javax.inject.Inject

import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.databinding.FragmentUsedTicketsBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.intravelmode.basic.BasicInTravelModeActivity
import se.sj.android.journey.models.SimpleJourney
import se.sj.android.purchase.discounts.PurchaseDiscountActivity
import se.sj.android.purchase.discounts.PurchaseDiscountParameter
import se.sj.android.ticket.MultirideItem
import se.sj.android.ticket.list.TicketsViewHelper
import se.sj.android.ui.BaseFragment
import se.sj.android.util.DiffUtilItem

class UsedTicketsFragment : BaseFragment(), UsedTicketsView, TicketsViewHelper.TicketsViewHelperParent, UsedTicketsClickListener {
    /**
     * Binds the view already inflated in onCreateView rather than inflating its own, so it is only
     * usable once that view exists.
     */
    private val binding: FragmentUsedTicketsBinding by viewBinding(FragmentUsedTicketsBinding::bind)

    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var presenter: UsedTicketsPresenter
    @Inject lateinit var viewHelper: UsedTicketsViewHelper

    /**
     * Nullable because the adapter can only be built once the view exists, in setupRecyclerView.
     */
    private var adapter: UsedTicketsAdapter? = null

    companion object {
        /**
         * Request code for the renew discount flow, matched in onActivityResult to tell its result
         * apart from others.
         */
        private const val REQUEST_RENEW = 1

        fun newInstance() = UsedTicketsFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must finish before the two lines below use viewHelper and presenter; reading a
        // lateinit field before this would throw.
        DaggerUsedTicketsComponent.builder()
                .context(context)
                .fragment(this)
                .sjComponent(SJApplication.getSjComponent(requireContext()))
                .build()
                .inject(this)

        registerLifecycleListener(viewHelper)
        // The string is the key the presenter's state is stored under in the saved state registry,
        // so it must stay stable for state to be restored.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry,
                "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_used_tickets, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commonInitToolbar(binding.toolbar, binding.appbar)

        setupRecyclerView()
    }

    override fun onStart() {
        super.onStart()
        viewHelper.start()
    }

    /**
     * Only the renew flow is handled; other request codes and a missing data intent are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Show the error if one occurred while using a renew discount
        if (requestCode == REQUEST_RENEW && resultCode == RESULT_ERROR && data != null) {
            val error: PresentableError? = data.getParcelableExtra("se.sj.android.intent.extra.PRESENTABLE_ERROR")
            showError(error!!)
        }
    }

    override fun onStop() {
        super.onStop()
        viewHelper.stop()
    }

    private fun setupRecyclerView() {
        val ctx = binding.recyclerView.context
        adapter = UsedTicketsAdapter(ctx, this)
        // The layout manager is set before the adapter so the list can lay out as soon as items
        // arrive.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerDecoration(binding.recyclerView.context, DividerDecoration.ViewHolderDividerDelegate()))
        // Runs from onViewCreated, which comes before onStart, so the helper already has the
        // adapter when viewHelper.start() is called.
        viewHelper.adapter = adapter!!
    }

    /**
     * Holds back adapter refreshes while the presenter delivers a batch of journeys and
     * multirides, so the list is updated once per batch.
     */
    override fun onUpdatesStarted() {
        viewHelper.blockUpdates()
    }

    override fun onUpdatesEnded() {
        // Unblocking comes first so the content check below sees the whole batch.
        viewHelper.unblockUpdates()

        // Pop the used tickets view if there are no tickets left to show
        if (!viewHelper.hasContent()) finishWithResult(Activity.RESULT_OK)
    }

    override fun onJourneysUpdated(journeys: List<SimpleJourney>, nextJourneyId: String?) {
        viewHelper.journeys = journeys
    }

    override fun onMultiridesUpdated(multirides: List<DiffUtilItem>) {
        viewHelper.multirides = multirides
    }

    /**
     * Forwards the renew tap from the adapter; the presenter answers through
     * showPurchaseDiscountActivity or showDialog.
     */
    override fun onRenewMultiride(ticketNumber: String) {
        presenter.renewMultiride(ticketNumber)
    }

    override fun showPurchaseDiscountActivity(purchaseDiscountParameter: PurchaseDiscountParameter) {
        // Started for a result with REQUEST_RENEW so a failure in the purchase flow returns to
        // onActivityResult.
        startActivityForResult(PurchaseDiscountActivity.createIntent(requireContext(), purchaseDiscountParameter), REQUEST_RENEW)
    }

    override fun showMultirideOverflow(sourceView: View, multirideItem: MultirideItem) {
        viewHelper.showMultirideOverflow(sourceView, multirideItem)
    }

    override fun showDialog(titleRes: Int, messageRes: Int) {
        MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(titleRes))
                .setMessage(getString(messageRes))
                .show()
    }

    override fun showBasicIntravelMode(orderId: String?, journeyId: String?) {
        // Order and journey ids may be null; they are passed on as extras unchanged.
        startActivity(Intent(context, BasicInTravelModeActivity::class.java)
                .putExtra("se.sj.android.intent.extra.ORDER_ID", orderId)
                .putExtra("se.sj.android.intent.extra.JOURNEY_ID", journeyId))
    }

    // region Unused
    override fun onTicketsLoadStarted() = Unit
    override fun onTicketsLoadCompleted() = Unit
    override fun onTicketsLoadFailed(error: Throwable) = Unit
    override fun onError(throwable: Throwable) = Unit
    override fun showProgress(message: Int) = Unit
    override fun hideProgress() = Unit
    override fun showInTravelMode(travelMode: Int) = Unit
    override fun onChangeDeparture(journey: SimpleJourney) = Unit
    override fun onRebook(cartToken: String, id: String, disrupted: Boolean) = Unit
    override fun onCancel(cartToken: String, id: String, disrupted: Boolean) = Unit
    override fun showCancelMultiride(ticketNumber: String) = Unit
    // endregion
}
