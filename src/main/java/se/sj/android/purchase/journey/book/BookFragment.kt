/*
 * Books the journeys of a request fetched from an object cache, shows booking progress, then lets
 * the user fill in details and pay. onCreate injects dependencies, loads the BookRequest by the
 * key passed as an argument, and adds a child helper fragment for payment UI. onStart either
 * replays a saved JourneyBookingResult or starts a BookFlow. Success fills a BookPaymentState and
 * the adapter state that the RecyclerView shows. A main-thread Handler re-checks order expiry
 * until the order runs out. Leaving by back, up, or expiry cancels the booking before finishing
 * the activity, and the parcelable State keeps analytics, payment and adapter state across
 * recreation.
 */
package se.sj.android.purchase.journey.book

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcel
import android.os.Parcelable
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.ui.hideSoftInputMethod
import com.melsanor.apputils.common.ui.ContentLoadingProgressBar
import com.melsanor.apputils.common.util.WeakHandlerCallback
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.google.android.material.appbar.AppBarLayout

import java.util.ArrayList

import javax.inject.Inject

import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.AccountManager
import se.sj.android.account.AccountManagerImpl
import se.sj.android.account.LoggedInCustomer
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ApiUtils
import se.sj.android.api.Environment
import se.sj.android.api.ErrorUtils
import se.sj.android.api.ProgressableParsedCallback
import se.sj.android.api.TermsData
import se.sj.android.api.flows.BookFlow
import se.sj.android.api.flows.BookFlowParameter
import se.sj.android.api.flows.JourneyBookingResult
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.parameters.PaymentConfirmationParameter
import se.sj.android.api.parameters.PaymentOrderParameter
import se.sj.android.api.parameters.PaymentParameter
import se.sj.android.databinding.FragmentPurchaseBookBinding
import se.sj.android.extensions.createAnalyticsRoute
import se.sj.android.extensions.viewBinding
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.TermsSwitchViewHolder
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.purchase.payment.BookViewHelperFragment
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.FetchedOrder
import se.sj.android.ticket.modify.parameter.BaseModifyOrderParameter
import se.sj.android.ui.FragmentState
import se.sj.android.ui.StatefulBaseFragment
import se.sj.android.util.DateUtils
import se.sj.android.util.IntentUtils
import se.sj.android.util.Preconditions
import se.sj.android.util.RxUtils
import se.sj.android.util.cache.ObjectCache

import timber.log.Timber

/**
 * Fragment that drives one booking: it is the presenter's BookView, the parent of the payment
 * helper fragment, the Handler callback for expiry checks, and the click and summary listener for
 * the list.
 */
class BookFragment :
    StatefulBaseFragment<BookFragment.State>(),
    BookView,
    Handler.Callback,
    BookViewHelperFragment.Parent,
    RecyclerViewItemClickListener<RecyclerView.ViewHolder>,
    RebookSummaryViewHolder.RebookSummaryInteractionListener {

    /**
     * Dependencies filled by the Dagger component in onCreate, so they must not be touched before
     * that call.
     */
    @Inject
    lateinit var accountManager: AccountManager
    @Inject
    lateinit var environment: Environment
    @Inject
    lateinit var discountRepository: DiscountsRepository
    @Inject
    lateinit var presenter: BookPresenter
    @Inject
    lateinit var objectCache: ObjectCache<Parcelable>
    @Inject
    lateinit var analytics: SJAnalytics
    @Inject
    lateinit var preferences: Preferences
    @Inject
    lateinit var termsData: TermsData

    /**
     * Set only in setupRecyclerView and cleared in onDestroyView, so code that runs with no view
     * (for example validateState) depends on the view existing.
     */
    private var adapter: BookAdapter? = null

    /**
     * Running booking flow; it is cleared on completion or in onStop.
     */
    private var flow: BookFlow? = null
    private var bookViewHelperFragment: BookViewHelperFragment? = null
    private var progressBar: ContentLoadingProgressBar? = null
    /**
     * Booking result; it is restored from the saved instance state, so a recreated fragment does
     * not book again.
     */
    private var result: JourneyBookingResult? = null
    private var bookRequest: BookRequest? = null
    /**
     * Read from the arguments on each access and false when the argument is missing.
     */
    private val isUsingRebookValue: Boolean
        get() = arguments?.getBoolean(ARG_IS_USING_REBOOK_VALUE) ?: false

    /**
     * Delivers delayed expiry-check messages on the main thread to handleMessage through
     * WeakHandlerCallback.
     */
    private val handler = Handler(Looper.getMainLooper(), WeakHandlerCallback(this))

    private val binding by viewBinding(FragmentPurchaseBookBinding::bind)
    private val recyclerView: RecyclerView by findView(R.id.recycler_view)

    /**
     * Reuses the request's analytics when a request is loaded, and otherwise starts with fresh
     * PurchaseAnalytics.
     */
    override fun createNewState() = State(bookRequest?.analytics ?: PurchaseAnalytics())

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerBookComponent.builder()
            .sjComponent(SJApplication.getSjComponent(requireContext()))
            .build()
            .inject(this)
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")

        // The argument string is the cache key that newInstance received; the cached value is cast
        // to BookRequest and read synchronously.
        bookRequest = objectCache.get(requireArguments().getString(ARG_BOOK_REQUEST)).cast(BookRequest::class.java).blockingGet()
        // A missing request is reported to the host as RESULT_EXPIRED. result is still null here,
        // because it is restored only below, so cancelBookingAndFinish just finishes the activity
        // and cancels nothing.
        if (bookRequest == null) {
            requireActivity().setResult(RESULT_EXPIRED, null)
            cancelBookingAndFinish()
        }

        if (savedInstanceState != null) {
            result = savedInstanceState.getParcelable(KEY_RESULT)
        }

        setHasOptionsMenu(true)
        val fm = childFragmentManager
        // Injection and the request lookup happen before super.onCreate, so createNewState can see
        // bookRequest.
        super.onCreate(savedInstanceState)
        // commitNow adds the helper synchronously, so bookViewHelperFragment is attached before
        // any payment call. After recreation the fragment manager has already restored the child,
        // so it is looked up by tag instead of being added twice.
        if (savedInstanceState == null) {
            bookViewHelperFragment = BookViewHelperFragment.newInstance()
            fm.beginTransaction()
                .add(bookViewHelperFragment!!, TAG_BOOK_VIEW_HELPER)
                .commitNow()

        }
        else {
            bookViewHelperFragment = Preconditions.requireNotNull(
                fm.findFragmentByTag(TAG_BOOK_VIEW_HELPER) as BookViewHelperFragment?)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_purchase_book, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progress_bar)

        val toolbar: Toolbar = binding.toolbar
        val appBar: AppBarLayout = binding.appBar
        commonInitToolbar(toolbar, appBar)

        // If onCreate already decided to finish, the list is never set up and adapter stays null.
        if (requireActivity().isFinishing) {
            return  // Nothing else to do
        }
        setupRecyclerView()
    }

    override fun onStart() {
        super.onStart()

        // Expiry is checked first; this does nothing while result is null. A kept result is
        // replayed with reloadOrders true. Otherwise a new flow starts, but only when a request
        // was loaded.
        checkOrderExpiration()
        if (result != null) {
            onFlowSuccess(result!!, true)
        }
        else if (bookRequest != null) {
            startFlow()
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.logBookingModePrefixedViewDidDisplay("PAY")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            cancelBookingAndFinish()
            true
        }
        else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStop() {
        super.onStop()
        // Pending expiry checks are dropped while stopped and rescheduled by checkOrderExpiration
        // in onStart.
        handler.removeMessages(MSG_CHECK_ORDER_EXPIRATION)

        // A flow cancelled before success leaves result null, so the next onStart calls startFlow
        // again.
        flow = ApiUtils.cancel(flow)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (adapter != null) {
            adapter!!.destroy()
            adapter = null
        }
    }

    private fun startFlow() {
        // A null progress shows the "preparing" text before the flow reports anything.
        updateProgress(null)

        val flow = BookFlow(requireContext())
        this.flow = flow
        flow.start<BookFlow>(BookFlowParameter(bookRequest!!.journeys), object : ProgressableParsedCallback<BookFlow.Progress, JourneyBookingResult>() {

            override fun onComplete() {
                super.onComplete()
                // Clears the outer field, not the local, once the flow ends either way.
                this@BookFragment.flow = null
            }

            override fun onSuccess(body: JourneyBookingResult?) {
                super.onSuccess(body)
                // result is stored before onFlowSuccess, so updateProgress, onSaveInstanceState
                // and expiry checks all see it.
                result = body
                onFlowSuccess(body!!, false)
            }

            override fun onError(t: Throwable) {
                super.onError(t)
                this@BookFragment.onFlowError(t)
            }

            override fun onProgress(progress: BookFlow.Progress?) {
                super.onProgress(progress)
                updateProgress(progress)
            }
        })
    }

    fun updateProgress(progress: BookFlow.Progress?) {
        // Once a result exists, progress updates only hide the panel, with a transition if it is
        // still visible.
        if (result != null) {
            // There's no need to show the progress panel if we have the result
            if (binding!!.progress.visibility == View.VISIBLE) {
                TransitionManager.beginDelayedTransition(binding!!.progress.parent as ViewGroup)
                binding!!.progress.visibility = View.GONE
            }

            return
        }

        // Without progress the plural is chosen by the number of requested journeys.
        if (progress == null) {
            binding!!.progressText.text = resources.getQuantityText(R.plurals.purchase_book_progress_preparing, bookRequest!!.journeys.size)
        }
        else {
            // Shows the journey in progress. For example, totalJourneys 3 and bookedJourneys 1
            // while not complete shows 2 of 3; when complete with 3 booked it shows 3 of 3.
            binding!!.progressText.text = resources.getQuantityString(
                R.plurals.purchase_book_progress_booking,
                progress.totalJourneys,
                (if (progress.isComplete) progress.bookedJourneys else progress.bookedJourneys + 1),
                progress.totalJourneys)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving the result lets a recreated fragment skip rebooking and go straight to
        // onFlowSuccess.
        outState.putParcelable(KEY_RESULT, result)
    }

    private fun hideProgressBar() {
        // The transition targets only the progress panel within the fragment's root view; the
        // separate ContentLoadingProgressBar is hidden as well.
        TransitionManager.beginDelayedTransition(view as ViewGroup?, AutoTransition().addTarget(binding!!.progress))
        binding!!.progress.visibility = View.GONE

        progressBar?.hide()
    }

    private fun onFlowSuccess(result: JourneyBookingResult, reloadOrders: Boolean) {
        // Schedules the first expiry check now that orderExpiration is known.
        checkOrderExpiration() // Schedule automatic cancellation
        state!!.paymentState = BookPaymentState.create(requireContext(), result)
        hideProgressBar()
        updateAdapter()
        // reloadOrders is true only on replay from onStart, where the order may have changed while
        // away; a fresh flow passes false.
        if (reloadOrders) {
            presenter.reloadOrders(result.order.id)
        }
    }

    private fun onFlowError(t: Throwable) {
        state!!.analytics.logBookingFailed(analytics, t)
        hideProgressBar()

        // Failed seat reservations go back to the host under RESULT_FAILED_SEAT_RESERVATIONS with
        // the failed list as an extra; any other error uses finishWithError.
        if (t is BookFlow.SeatReservationsFailedException) {
            finishWithResult(RESULT_FAILED_SEAT_RESERVATIONS, Intent().putParcelableArrayListExtra("se.sj.android.intent.extra.FAILED_SEAT_RESERVATIONS", ArrayList(t.failedSeatReservations)))
        }
        else {
            finishWithError(t)
        }
    }

    private fun updateAdapter() {
        // The adapter was built on this same state.adapterState object, so setting the booking
        // here is what fills the list.
        state!!.adapterState.setBooking(context, bookRequest, result)
    }

    override fun setSessionSecureParameter(isSecure: Boolean) {
    }

    override fun showPaymentSuccess(order: FetchedOrder, confirmationEmailFailed: Boolean) {
        // Cached customer discount data is invalidated only when a logged-in traveller used a
        // discount.
        if (bookRequest!!.travellers.any { traveller -> traveller.isLoggedInUser && traveller.hasDiscount() }) {
            discountRepository.invalidateCustomerData()
        }
        accountManager.invalidateLoyaltyCard(AccountManagerImpl.AnalyticsTrigger.PurchaseComplete)

        // Analytics
        state!!.analytics.completed(analytics, order.order, bookRequest!!.travellers)

        registerUsedProposition()

        // Credit and remaining voucher amounts default to 0.0 when the order has none.
        val adapterState = adapter!!.state as BookAdapterState
        val intent = PaymentSuccessActivity.createIntent(requireContext(), PaymentSuccessParameter(order.order.id, adapterState.order.id, (bookRequest!!.rebookingInfo as BaseModifyOrderParameter?),
                adapterState.order.creditAmount?.amount ?: 0.toDouble(), adapterState.order.remainingSjVoucherAmount?.amount ?: 0.toDouble(), false),
                state!!.analytics, isUsingRebookValue)

        startActivity(intent)
    }

    private fun registerUsedProposition() {
        val proposition = state!!.analytics.proposition
        val customer: LoggedInCustomer? = accountManager.loggedInCustomer
        // Proposition use is recorded only when the analytics carry a proposition and a customer
        // is logged in; the call is fire-and-forget and errors go to ErrorUtils.onRxError.
        if (proposition != null && customer != null) {
            RxUtils.fireAndForget(SJApplication.getSjComponent(requireContext()).getPropositionRepository().createPropositionAction(proposition.offerId, "use")) { ErrorUtils.onRxError(it) }
        }
    }

    override val swishCallbackUri: String
        get() = "sj://payment/travels/swish/result"

    override fun startPayment(parameter: PaymentParameter) {
        analytics.logLegacyEvent("buy trip: pay", "step 4. pay continue", result!!.order.createAnalyticsRoute())
        presenter.startPayment(parameter)
    }

    private fun startFastTrackPayFragment(fastTrackRule: PaymentRule) {
        // Validation failure scrolls to the first invalid field and aborts.
        if (!validateState(fastTrackRule)) {
            return
        }

        // We go right ahead and pretend we got an agreement to purchase terms
        preferences.markPurchaseTermsAsAgreed(accountManager.customerId)

        val paymentParameter = createPayFlowParameter(fastTrackRule)

        // Update our state with the payment parameter
        state!!.paymentState = state!!.paymentState!!.toBuilder()
            .update(paymentParameter)
            .build()
        showPaymentView(paymentParameter)
    }

    override fun onBackPressed(): Boolean {
        cancelBookingAndFinish()
        return true
    }

    private fun showEmptyProgressBar() {
        // Used while cancelling: the panel is shown again with blank text as a busy indicator.
        if (binding.progress.visibility == View.GONE) {
            TransitionManager.beginDelayedTransition(binding.progress.parent as ViewGroup)
            binding.progress.visibility = View.VISIBLE
        }

        binding.progressText.text = ""
    }

    private fun cancelBookingAndFinish() {
        // With a booking in place, the activity finishes only after cancelBooking completes or
        // fails, so the cancellation request is always attempted first.
        if (result != null) {
            // Show that we're working while the booking is being cancelled
            showEmptyProgressBar()

            @SuppressLint("CheckResult")
            result!!.cancelBooking(requireContext())
                .observeOn(EnsureMainThreadScheduler)
                .subscribe({
                    Timber.w("Booking cancelled.")
                    requireActivity().finish()
                }) { t ->
                    Timber.e(t, "Failed to cancel booking.")
                    requireActivity().finish()
                }

            // The cancel analytics event is logged right after subscribing, without waiting for
            // the cancellation, and only when the order has a payment price.
            result!!.order.paymentPrice?.let { price ->
                analytics.logLegacyEvent("buy trip: pay", "cancel", price.amount.toString())
            }
        }
        else {
            requireActivity().finish()
        }
    }

    private fun checkOrderExpiration() {
        // Expiry depends on result.orderExpiration, so nothing is scheduled before booking
        // succeeds.
        if (result == null) {
            return  // No result yet
        }

        // Reschedule check
        handler.removeMessages(MSG_CHECK_ORDER_EXPIRATION)
        // Any pending check is removed first, so there is at most one. For example, 90000 ms left
        // schedules a message in 90 s; handleMessage then calls this again, and with millisLeft at
        // or below 0 it falls through to expiry.
        val millisLeft = DateUtils.millisUntil(java.time.Instant.ofEpochMilli(result!!.orderExpiration.toEpochMilli()))
        if (millisLeft > 0) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_ORDER_EXPIRATION, millisLeft)
            return
        }

        // We've expired
        val activity = activity
        // The finishing check keeps a second expiry path from setting the result and cancelling
        // again.
        if (activity != null && !activity.isFinishing) {
            activity.setResult(RESULT_EXPIRED, null)
            cancelBookingAndFinish()
        }
    }

    private fun validateState(fastTrackRule: PaymentRule?): Boolean {
        var isValid = true
        // Turns on error display for all fields, taking the chosen rule into account.
        // findFirstInvalidField returns -1 when everything is valid; otherwise the list scrolls to
        // that position and false is returned.
        adapter!!.state.setShowErrors(true, fastTrackRule)
        val position = (adapter!!.state as BookAdapterState).findFirstInvalidField()
        if (position != -1) {
            isValid = false
            recyclerView.smoothScrollToPosition(position)
        }
        return isValid
    }

    private fun setupRecyclerView() {
        val context: Context = recyclerView.context

        // The adapter shares state.adapterState, so edits made in the list survive in the saved
        // fragment state. The adapter doubles as the divider delegate.
        adapter = BookAdapter(context, state!!.adapterState)
        adapter!!.setItemClickListener(this)
        adapter!!.summaryInteractionListener = this
        recyclerView.addItemDecoration(DividerDecoration(recyclerView.context, adapter as DividerDecoration.DividerDelegate))
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // When a drag starts, the keyboard is hidden, the adapter's focus is reset to 0
                // and the focused view loses focus, so no field keeps focus while it scrolls out
                // of view.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Hide keyboard
                    activity!!.hideSoftInputMethod()

                    // Drop focus from adapter
                    (adapter!!.state as BookAdapterState).currentFocus = 0

                    // Drop focus from any field
                    recyclerView.focusedChild?.clearFocus()
                }
            }
        })
    }

    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        // Payment buttons open the bottom sheet for the rule the holder recorded and stop here.
        if (holder is AbsBookAdapter.PaymentButtonsViewHolder) {
            val paymentRule = holder.clickedRule
            showPaymentBottomSheet(paymentRule)
            return
        }
        // Terms and data protection links open the PDF from the terms observable; the subscription
        // is disposed on stop. These branches do not return, so the item lookup below still runs
        // for them.
        if (holder is TermsSwitchViewHolder) {
            analytics.logLegacyEvent("buy trip: pay", "open purchase conditions")
            val context = holder.termsButton.context
            disposeOnStop(termsData.purchaseTermsObservable.subscribe { termsUri -> IntentUtils.showPdf(context, termsUri!!)})
        }

        if (holder is DataProtectionPolicyInlineLinkViewHolder) {
            val context = holder.link.context
            disposeOnStop(termsData.dataProtectionTermsObservable.subscribe { termsUri -> IntentUtils.showPdf(context, termsUri!!)})
        }

        // Only a fast-track PaymentRule at the clicked position starts payment directly.
        val item = adapter!!.state.items[holder.adapterPosition]
        if (item is PaymentRule && (item as PaymentRule).isFastTrack) {
            startFastTrackPayFragment(item as PaymentRule)
        }
    }

    private fun showPaymentBottomSheet(paymentRule: PaymentRule?) {
        // A payment-buttons click without a recorded rule is treated as a programming error.
        if (paymentRule == null) {
            throw IllegalArgumentException("Null payment rule")
        }
        if (!validateState(paymentRule)) {
            return
        }
        analytics.logLegacyEvent("buy trip: pay", "select payment method", paymentRule.payment().name)

        val bookAdapterState = adapter!!.state
        // Everything the bottom sheet needs comes from the adapter state and the booking result;
        // requireNotNull makes a missing total price fail here rather than in the sheet.
        bookViewHelperFragment!!.showPaymentBottomSheet(bookAdapterState.getConsumers(),
            bookAdapterState.createContactInformationParameter(),
            result!!.paymentOrder,
            Preconditions.requireNotNull(bookAdapterState.order.calculateTotalPriceForOrder()),
            result!!.cartToken!!,
            bookAdapterState.paymentRules!!,
            paymentRule,
            bookAdapterState.order.containsRebooking,
            false,
            PurchaseTheme.SJ,
            result!!.order.id
        )
    }

    /**
     * Builds the order part from consumers and contact information, and the confirmation part from
     * the environment, the rule and the analytics booking mode, reusing the same contact
     * information in both.
     */
    private fun createPayFlowParameter(paymentRule: PaymentRule): PaymentParameter {
        val adapterState = adapter!!.state
        val contactInformationParameter = adapterState.createContactInformationParameter()
        val paymentOrderParameter = PaymentOrderParameter(adapterState.getConsumers(), contactInformationParameter, null)
        val paymentConfirmationParameter = PaymentConfirmationParameter.builder(environment)
            .usePaymentRule(paymentRule)
            .paymentPartOfFlow(convertBookingModeToPaymentPartOfFlow(analytics.bookingMode))
            .useContactInformation(contactInformationParameter)
            .build()

        return PaymentParameter(
            adapterState.order.containsRebooking,
            paymentOrderParameter,
            paymentConfirmationParameter,
            result!!.cartToken,
            paymentRule.payment(),
            false,
            result!!.order.paymentPrice,
            false,
            result!!.order.id)
    }

    /**
     * Only expiry-check messages are handled; returning false for others lets the Handler handle
     * them itself.
     */
    override fun handleMessage(msg: Message): Boolean {
        var handled = true
        when (msg.what) {
            MSG_CHECK_ORDER_EXPIRATION -> checkOrderExpiration()
            else -> handled = false
        }

        return handled
    }

    override fun onPaymentError(error: PresentableError): Boolean {
        return false
    }

    /**
     * Payment UI is owned by the child helper fragment; these view methods forward presenter calls
     * to it with the SJ theme.
     */
    override fun showPaymentView(parameter: PaymentParameter) {
        bookViewHelperFragment!!.showPaymentView(parameter, R.style.Theme_SJ2)
    }

    override fun showStartingSwishPayment() {
        bookViewHelperFragment!!.showStartingSwishPayment()
    }

    override fun hideSwishPaymentStarting() {
        bookViewHelperFragment!!.hideSwishPaymentStarting()
    }

    override fun showWaitingForSwish() {
        bookViewHelperFragment!!.showWaitingForSwish()
    }

    override fun hideWaitingForSwish() {
        bookViewHelperFragment!!.hideWaitingForSwish()
    }

    override fun openSwish(swishToken: String) {
        bookViewHelperFragment!!.openSwish(swishToken)
    }

    override fun cancelSwishPayment() {
        // Swish cancellation goes back through the presenter, not the helper.
        presenter.cancelSwishPayment()
    }

    override fun onSumMismatchExplanationClicked() {
        analytics.logLegacyEvent("rebook trip", "info rebook sum mismatch", "click")
    }

    override fun onSumMismatch(shown: Boolean) {
        analytics.logLegacyEvent("rebook trip", "info rebook sum mismatch", if (shown) "show" else "no show")
    }

    override fun onConceptsClick() {
        analytics.logLegacyEvent("rebook trip", "open terminology info", (activity as BookActivity).getAnalyticsViewName())
    }

    /**
     * Fragment state kept across recreation: purchase analytics, the optional payment state built
     * after booking, and the adapter state the list edits in place.
     */
    class State(val analytics: PurchaseAnalytics, var paymentState: BookPaymentState? = null, val adapterState: BookAdapterState = BookAdapterState()) : FragmentState(), Parcelable {

        /**
         * Analytics are written inline through their own writeToParcel, with no null marker, and
         * the other two are written as parcelables; createFromParcel must read them in the same
         * order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            analytics.writeToParcel(out, flags)
            out.writeParcelable(paymentState, flags)
            out.writeParcelable(adapterState, flags)
        }

        override fun describeContents(): Int { return 0}

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(source: Parcel): State {
                    val analytics = PurchaseAnalytics.CREATOR.createFromParcel(source)
                    val paymentState = source.readParcelable<BookPaymentState>(State::class.java.classLoader)
                    // Adapter state is always written non-null, so a null read fails here.
                    val adapterState = source.readParcelable<BookAdapterState>(State::class.java.classLoader)!!

                    return State(analytics, paymentState, adapterState)
                }

                override fun newArray(size: Int) = arrayOfNulls<State>(size)
            }
        }

    }

    companion object {

        /**
         * Sole message code for the expiry Handler.
         */
        private const val MSG_CHECK_ORDER_EXPIRATION = 1
        private const val TAG_BOOK_VIEW_HELPER = "book_view_helper"
        private const val KEY_RESULT = "flow_result"
        private const val ARG_BOOK_REQUEST = "book_request"
        private const val ARG_IS_USING_REBOOK_VALUE = "is_using_rebook_value"

        /**
         * Activity.RESULT_FIRST_USER is 1, so RESULT_EXPIRED is 2, the private base is 3 and
         * RESULT_FAILED_SEAT_RESERVATIONS is 4.
         */
        const val RESULT_EXPIRED = Activity.RESULT_FIRST_USER + 1
        private const val RESULT_FIRST_USER = Activity.RESULT_FIRST_USER + 2
        const val RESULT_FAILED_SEAT_RESERVATIONS = RESULT_FIRST_USER + 1

        /**
         * bookRequestUuid must be the key under which the BookRequest is stored in the
         * ObjectCache, since onCreate looks it up there.
         */
        fun newInstance(bookRequestUuid: String, isUsingRebookValue: Boolean = false): BookFragment {
            val bundle = Bundle(1).apply {
                putString(ARG_BOOK_REQUEST, bookRequestUuid)
                putBoolean(ARG_IS_USING_REBOOK_VALUE, isUsingRebookValue)
            }
            return BookFragment().apply {
                arguments = bundle
            }
        }
    }

}
