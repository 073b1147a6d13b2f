/*
 * Drives the purchase tab's start screen, a RecyclerView fed by SplashAdapter with a search entry,
 * offer (proposition) items and a disruption banner. The adapter is created once in onCreate and
 * survives view recreation, while subscriptions to API status, the rate-app prompt, usable
 * propositions and the default travel pass are opened in onStart and closed in onStop. Tapping an
 * offer opens PropositionDialogFragment, whose result comes back through onActivityResult under
 * REQUEST_PROPOSITION. Swiping an offer right removes it, records a dismissed action and shows an
 * undo snackbar. Deep links with a select path open PurchaseActivity using stations and a campaign
 * code taken from the query.
 */
package se.sj.android.purchase.splash

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler
import com.melsanor.apputils.rxjava.util.ExponentialBackoff
import com.melsanor.apputils.rxjava.util.retryNetworkRequest
import com.melsanor.apputils.rxjava.util.suppressDispose
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.sj.android.BaseActivity
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.PropositionDialogFragment
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.RemoteConfig
import se.sj.android.api.Stations
import se.sj.android.api.TravelData
import se.sj.android.api.objects.Proposition
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.application.PlayStoreLauncher
import se.sj.android.core.Navigator
import se.sj.android.customerservice.FeedbackIntentCreator
import se.sj.android.extensions.viewBinding
import se.sj.android.filesystem.FileProviderAccess
import se.sj.android.navigation.BaseMainNavigationFragment
import se.sj.android.navigation.TabUtil
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.main.PurchaseActivity
import se.sj.android.repositories.PropositionsRepository
import se.sj.android.repositories.SurveyRepository
import se.sj.android.ticket.shared.travelpass.TravelPassRepository
import se.sj.android.ui.OnAnyChange
import se.sj.android.ui.ProgressDialogBuilder
import se.sj.android.util.EmailIntentSender
import se.sj.android.util.fireAndForget
import se.sj.android.util.getLargeImage
import timber.log.Timber

class PurchaseSplashFragment : BaseMainNavigationFragment(),
    RecyclerViewItemClickListener<RecyclerView.ViewHolder>,
    Handler.Callback {
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var travelData: TravelData

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var propositionsRepository: PropositionsRepository

    @Inject
    lateinit var travelPassRepository: TravelPassRepository

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var surveyRepository: SurveyRepository

    @Inject
    lateinit var feedbackIntentCreator: FeedbackIntentCreator

    @Inject
    lateinit var fileProviderAccess: FileProviderAccess
    /**
     * Runs on the main looper and routes messages to this fragment's handleMessage; pending
     * snackbar messages are cleared in onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper(), this)
    /**
     * Created in onCreate rather than onViewCreated, so the same adapter and its data are
     * reattached whenever the view is rebuilt.
     */
    internal var adapter: SplashAdapter? = null
    /**
     * The undo snackbar currently shown, if any; its dismiss callback clears this only when it
     * still points at that same snackbar.
     */
    private var snackbar: Snackbar? = null
    private val binding by viewBinding(PurchaseSplashFragmentBindingClosure2)

    /**
     * Being a getter, the scaled hero image is built again on every read.
     */
    override val background: Drawable
        get() = requireContext().getLargeImage(R.drawable.heroimage_purchase_tab, 2f, R.color.sea)
    /**
     * Created in onViewCreated, then started in onStart and stopped in onStop, so onStart relies
     * on the view already existing.
     */
    private var logoItemDecoration: LogoItemDecoration? = null
    /**
     * Holds the latest refresh so that refreshOffers can dispose a refresh still in flight before
     * starting a new one.
     */
    private var propositionsDisposable: Disposable? = null
    /**
     * Set only while a bug report intent is being generated, so cancelling the progress dialog can
     * stop that work.
     */
    private var feedbackIntentDisposable: Disposable? = null
    /**
     * Lives from onStart to onStop; it is cancelled in both places so that at most one collector
     * runs.
     */
    private var defaultTravelPassJob: Job? = null
    override fun wantsLightStatusBar() = false

    // region lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here because onAttach runs before onCreate, and onCreate and
        // every later callback read the @Inject fields.
        DaggerPurchaseSplashComponent
            .builder()
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
    }

    override fun onResume() {
        super.onResume()
        analytics.viewDisplayed("book_start", activity)
        // Toggle off light status bar manually
        requireActivity().window?.decorView?.apply {
            // Clears only the light-status-bar bit and keeps the other flags, e.g. flags 0x2010
            // become 0x0010 when 0x2000 is the light bit.
            systemUiVisibility = systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer recolours the bars after any adapter change, such as a banner appearing or
        // an offer being removed.
        adapter = SplashAdapter(requireContext(), this).apply {
            registerAdapterDataObserver(
                OnAnyChange { updateBarColors() }
            )
            setItemClickListener(this@PurchaseSplashFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_purchase_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.disruptionBannerText.tintCompoundDrawablesWithTextColor()
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        logoItemDecoration = LogoItemDecoration(binding.recyclerView)
        // The logo decoration is added before the rate-and-offers decoration, so RecyclerView
        // draws it first.
        binding.recyclerView.addItemDecoration(logoItemDecoration!!)
        binding.recyclerView.addItemDecoration(RateAndOffersDecoration(binding.recyclerView.context))

        // Activate swipe gesture for removing proposition items
        PropositionSwipeCallback(adapter).let { callback ->
            ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)
        }

        // Disable inset handling
        (activity as? BaseActivity)?.manualSystemWindowInsets = true
    }

    override fun onStart() {
        super.onStart()
        // distinctUntilChanged passes only real status changes, so repeated OK values do not
        // rebind the banner.
        disposeOnStop(
            remoteConfig.observeSjApiStatus()
                .distinctUntilChanged()
                .subscribe(this::updateDisruptionBanner) { ErrorUtils.onRxError(it) }
        )

        // Moved onto the main thread because onRateInfoChanged uses the context and activity.
        disposeOnStop(
            surveyRepository.observeRateAppInPlayStore()
                .observeOn(EnsureMainThreadScheduler)
                .subscribe(
                    { onRateInfoChanged(it.value) },
                    { ErrorUtils.onRxError(it) }
                )
        )

        // distinctUntilChanged prevents an identical list from logging "show offer" again for
        // every proposition.
        disposeOnStop(
            propositionsRepository
                .observeUsablePropositions()
                .distinctUntilChanged()
                .subscribe(
                    {
                        // Destructuring takes only the ninth component, the content, to log each
                        // offer's title before the list reaches the adapter.
                        for ((_, _, _, _, _, _, _, _, content) in it) {
                            analytics.logLegacyEvent(
                                "buy trip",
                                "show offer",
                                content.title()
                            )
                        }
                        adapter!!.setPropositions(it)
                    },
                    { ErrorUtils.onRxError(it) }
                )
        )

        // Cancelling any earlier job before launching a new one prevents two collectors from
        // running at once.
        defaultTravelPassJob?.cancel()
        defaultTravelPassJob = lifecycleScope.launch {
            travelPassRepository.defaultTravelPass()
                .collect(PurchaseSplashFragmentOnStartClosure7x1(this@PurchaseSplashFragment))
        }

        logoItemDecoration!!.startAnimation()
        // Runs on every onStart, so offers refresh each time the screen becomes visible.
        refreshOffers()
    }

    private fun refreshOffers() {
        // Disposing the previous refresh first means that a quick stop and start does not leave
        // two refreshes running.
        propositionsDisposable?.dispose()
        // The refresh runs on the io scheduler with exponential backoff starting at 3 seconds and
        // maxRetryCount 3. onErrorComplete turns a final failure into silent completion, so
        // nothing reaches onRxError.
        propositionsDisposable = disposeOnStop(
            propositionsRepository
                .refreshPropositions()
                .retryNetworkRequest(
                    requireContext(),
                    ExponentialBackoff(3, TimeUnit.SECONDS),
                    maxRetryCount = 3
                )
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
        )
    }

    /**
     * For a tab path starting with select and a query such as ?from=A&to=B&campaignCode=C, it
     * loads the station list and opens PurchaseActivity with the ids of stations A and B and
     * promotion code C. Any other first segment is only logged.
     */
    override fun handleIntent(intent: Intent) {
        val data = intent.data
        val pathSegments = TabUtil.getTabPathData(data)

        if (pathSegments.isNotEmpty()) {
            if (pathSegments[0] == "select") {
                if (data != null) {
                    disposeOnStop(
                        travelData.stations
                            .subscribe(
                                { stationList ->
                                    openPurchaseActivity(
                                        getStationFromQueryParameter(stationList, data, "from"),
                                        getStationFromQueryParameter(stationList, data, "to"),
                                        getPromotionCode(data)
                                    )
                                }
                            ) { Timber.e(it, "Could not load stations") }
                    )
                } else {
                    Timber.e("Got select path segment but no URI data")
                }
            } else {
                Timber.e("Unrecognized path segment %s", pathSegments[0])
            }
        }
    }

    /**
     * Returns null when the parameter is missing or the id matches no station; only the
     * unknown-station case is logged.
     */
    private fun getStationFromQueryParameter(stations: Stations, uri: Uri, keyName: String?): RequiredBasicObject? {
        val stationId = uri.getQueryParameter(keyName)
        stationId?.let {
            val station = stations.findStationById(it)
            if (station != null) {
                return station.asBasicObject()
            } else {
                Timber.e("Could not find station %s for URI parameter %s", it, keyName)
            }
        }
        return null
    }

    private fun getPromotionCode(uri: Uri): String? = uri.getQueryParameter("campaignCode")

    private fun onRateInfoChanged(info: SurveyRepository.RateAppInPlayStore?) {
        // A null value means there is nothing to prompt, so the review flow is not requested.
        if (info == null) return

        try {
            val manager = ReviewManagerFactory.create(requireContext())
            // requestReviewFlow completes asynchronously. Only a successful request launches the
            // flow and marks the prompt as shown, so a failure leaves it pending for a later
            // emission.
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.i("Attempting to launch review flow")
                    manager.launchReviewFlow(requireActivity(), task.result)
                    surveyRepository.onRateAppInPlayStorePrompted()
                } else {
                    // errorCode is null when the failure is not a ReviewException, and the log
                    // then prints null.
                    val error = (task.exception as? ReviewException)?.errorCode
                    Timber.e("Error prompting for review, code: $error")
                }
            }
        } catch (error: IllegalStateException) {
            // The review prompt is optional; failures are ignored
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The proposition dialog reports RESULT_SHOW_PURCHASE_ACTIVITY together with an intent for the follow-up
        // screen; any other result is ignored.
        if (requestCode == REQUEST_PROPOSITION) {
            if (resultCode == PropositionDialogFragment.RESULT_SHOW_PURCHASE_ACTIVITY && data != null) {
                startActivity(data)
            }
        } else {
            // Any other request codes are left to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun dismissProposition(proposition: Proposition) {
        // Records a "dismissed" action for the offer; the row id that comes back lets the
        // snackbar's undo delete that exact action.
        disposeOnStop(
            propositionsRepository.createPropositionAction(proposition.offerId, "dismissed")
                .observeOn(AndroidSchedulers.mainThread())
                .suppressDispose { ErrorUtils.onRxError(it) }
                .subscribe(
                    { rowId -> showPropositionDismissedSnackbar(rowId) },
                    { ErrorUtils.onRxError(it) }
                )
        )
    }
    // endregion

    // region interface functions
    override fun onStop() {
        super.onStop()
        // The undo snackbar does not outlive the visible screen.
        dismissSnackbar()
        // Pairs with startAnimation in onStart.
        logoItemDecoration!!.stopAnimation()
        defaultTravelPassJob?.cancel()
        defaultTravelPassJob = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops snackbar messages that are still queued so the handler cannot touch a snackbar
        // after its view is gone.
        handler.removeMessages(MSG_SHOW_SNACKBAR)
    }

    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        // Reads the position when the click happens, so the item that now sits in that row is
        // resolved.
        val adapterPosition = holder.adapterPosition
        val item = adapter!!.getItem(adapterPosition)
        if (item is SearchItem) {
            navigator.navigateToFagusPurchase(requireActivity())
        } else if (item is PropositionItem) {
            val proposition = item.proposition
            val content = proposition.content
            val title = content.title()
            analytics.logLegacyEvent(
                "buy trip",
                "open offer",
                title
            )
            analytics.logPropositionClicked(title!!)
            // Making this fragment the target with REQUEST_PROPOSITION routes the dialog's result
            // back to onActivityResult above.
            PropositionDialogFragment.Builder(requireContext())
                .setProposition(proposition)
                .setTargetFragment(this, REQUEST_PROPOSITION)
                .build()
                .showNowAllowingStateLoss(parentFragmentManager, "fragment_proposition")
        }
    }
    // endregion

    private fun openPurchaseActivity(startLocation: RequiredBasicObject?, endLocation: RequiredBasicObject?, promotionCode: String?) {
        // Any open undo snackbar is dismissed before leaving for the purchase flow.
        dismissSnackbar()
        // Either station id may be null when the deep link did not supply a valid one, and the two
        // leading arguments are always null here.
        startActivity(
            PurchaseActivity.createIntent(
                requireContext(),
                null,
                null,
                startLocation?.id,
                endLocation?.id,
                promotionCode
            )
        )
    }

    private fun showPropositionDismissedSnackbar(rowId: Long) {
        // The duration is 30000 ms, which gives the user 30 seconds to undo the dismissal.
        snackbar = Snackbar.make(
            binding.coordinatorLayout,
            R.string.purchase_propositionDismissedSnackbar_text,
            30000
        ).apply {
            setAction(R.string.general_undo_action) {
                // Undo deletes the recorded action only; the offer is not added back to the
                // adapter here.
                propositionsRepository.deletePropositionAction(rowId).fireAndForget { ErrorUtils.onRxError(it) }
            }
            addCallback(object : Snackbar.Callback() {
                override fun onDismissed(snackbar: Snackbar, event: Int) {
                    super.onDismissed(snackbar, event)

                    // The identity check keeps a late dismissal of an older snackbar from clearing
                    // a newer one stored in the field.
                    if (this@PurchaseSplashFragment.snackbar === snackbar) {
                        this@PurchaseSplashFragment.snackbar = null
                    }
                }
            })
        }
        snackbar!!.show()
    }

    override fun handleMessage(msg: Message): Boolean {
        // Returns true only for MSG_SHOW_SNACKBAR; returning false lets the Handler fall back to
        // its own message handling.
        when (msg.what) {
            MSG_SHOW_SNACKBAR -> snackbar?.show()
            else -> return false
        }
        return true
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
        // Clearing the field right away means the later dismiss callback sees no match and leaves
        // the field alone.
        snackbar = null
    }

    /**
     * The when covers the OK, SLOW and DOWN statuses: OK hides the banner and the other two show
     * it with a different label.
     */
    private fun updateDisruptionBanner(style: RemoteConfig.ApiStatus) {
        when (style) {
            RemoteConfig.ApiStatus.OK -> adapter!!.hideDisruptionBanner()
            RemoteConfig.ApiStatus.SLOW -> adapter!!.showDisruptionBanner(R.string.general_disruptionSlow_label)
            RemoteConfig.ApiStatus.DOWN -> adapter!!.showDisruptionBanner(R.string.general_disruptionDown_label)
        }
    }

    fun onUserLikeApp() {
        analytics.onRateAppInPlayStoreEvent("klick-gillar-ja")
    }

    fun onUserDislikeApp() {
        analytics.onRateAppInPlayStoreEvent("klick-gillar-nej")
    }

    fun onRateInPlayStore() {
        // The rating is recorded in the repository before the store is opened.
        surveyRepository.onRatedInPlayStore()
        PlayStoreLauncher.open(requireContext())
    }

    fun onDismissedRateInPlayStore() {
        surveyRepository.onDismissedRateInPlayStore()
    }

    fun onDismissedFeedback() {
        surveyRepository.onDismissedFeedback()
    }

    fun onSendFeedback() {
        surveyRepository.onFeedbackSent()
        // requireNotNull fails fast if the fragment is detached before the dialog or report is
        // created.
        val context = requireNotNull(this.context)
        val activity = requireNotNull(this.activity)
        // Cancelling the progress dialog disposes the report subscription captured in
        // feedbackIntentDisposable, which stops generation of the report.
        val progressDisposable = disposeOnStop(
            ProgressDialogBuilder(context)
                .setCancelable(true)
                .onCanceled {
                    dispose(feedbackIntentDisposable)
                    feedbackIntentDisposable = null
                }
                .setMessage(R.string.general_generatingBugReportProgress_text)
                .show()
        )
        // doOnSubscribe stores the disposable for the cancel path, doOnEvent closes the progress
        // dialog on success or error, and doFinally clears the reference.
        disposeOnStop(
            feedbackIntentCreator.getBugReportIntent(activity, true, false, false, null)
                .doOnSubscribe { d -> feedbackIntentDisposable = d }
                .doOnEvent { _, _ -> dispose(progressDisposable) }
                .doFinally { feedbackIntentDisposable = null }
                .subscribe(
                    { emailIntent: Intent? ->
                        val title = requireContext().getString(R.string.customerService_reportProblem_label)
                        EmailIntentSender.sendEmailPreferringGmail(emailIntent!!, requireContext(), title)
                    },
                    { e: Throwable -> ErrorUtils.onRxError(e) }
                )
        )
    }

    /**
     * Handles swipes of proposition rows. Dragging is disabled by the zero drag flags, and only
     * right swipes are allowed.
     */
    private inner class PropositionSwipeCallback(
        private val adapter: SplashAdapter?
    ) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false
        }

        /**
         * A position below 0 means the holder is no longer bound to an adapter row, so swiping is
         * refused.
         */
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only proposition items can be swiped
            if (viewHolder.adapterPosition >= 0 && adapter != null && viewHolder is PropositionViewHolder) {
                return super.getSwipeDirs(recyclerView, viewHolder)
            }
            return 0
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            if (viewHolder.adapterPosition >= 0 && adapter != null) {
                val position = viewHolder.adapterPosition
                // The first component of PropositionItem is its proposition; the cast relies on
                // getSwipeDirs allowing only PropositionViewHolder rows.
                val (proposition) = adapter.getItem(position) as PropositionItem
                analytics.logLegacyEvent(
                    "buy trip",
                    "delete offer",
                    proposition.content.title()
                )
                // The row is removed from the adapter first, and the removed proposition is then
                // recorded as dismissed with an undo snackbar.
                dismissProposition(adapter.removeProposition(position))
            }
        }
    }

    companion object {
        fun newInstance() = PurchaseSplashFragment()

        /**
         * The request code that links the proposition dialog's result to onActivityResult.
         */
        private const val REQUEST_PROPOSITION = 2
        private const val MSG_SHOW_SNACKBAR = 1
    }
}
