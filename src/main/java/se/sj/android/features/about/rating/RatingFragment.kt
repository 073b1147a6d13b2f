/*
 * Shows the rate-app, report-issue and send-feedback options and turns each tap into navigation. A
 * click goes to the injected presenter, which calls back one of the RatingView open methods. Those
 * methods start the Play Store, the bug-report activity or the feedback intent. Injection happens
 * in onAttach, which runs before onCreate, so the presenter already exists when it is bound to the
 * lifecycle.
 */
package se.sj.android.features.about.rating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.ui.viewBinding
import javax.inject.Inject
import se.sj.android.analytics.FirebaseAnalyticsHandler
import se.sj.android.analytics.SJAnalytics
import se.sj.android.application.PlayStoreLauncher
import se.sj.android.core.ComponentProvider
import se.sj.android.customerservice.FeedbackIntentCreator
import se.sj.android.features.about.R
import se.sj.android.features.about.analytics.AnalyticsViewNames
import se.sj.android.features.about.databinding.AboutFragmentRatingBinding
import se.sj.android.features.about.di.AboutComponent
import se.sj.android.features.about.rating.reportbug.ReportBugActivity
import se.sj.android.ui.BaseFragment

class RatingFragment : BaseFragment(), RatingView {

    @Inject
    lateinit var feedbackIntentCreator: FeedbackIntentCreator

    @Inject
    lateinit var sjAnalytics: SJAnalytics

    @Inject
    lateinit var firebaseAnalyticsHandler: FirebaseAnalyticsHandler

    @Inject
    lateinit var presenter: RatingPresenter

    private val binding by viewBinding(AboutFragmentRatingBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the presenter to this fragment's lifecycle and registers it with the saved-state
        // registry under the given key. The presenter field must already be injected at this
        // point.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws a ClassCastException if the application context does not implement
        // ComponentProvider. A new rating subcomponent is built and injected on every attach.
        requireActivity().applicationContext
            .let { it as ComponentProvider }
            .provideComponent(AboutComponent::class.java)
            .ratingComponentBuilder()
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.about_fragment_rating, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // Each row only forwards the tap, and the presenter decides which open method to call.
        binding.run {
            rateAppItem.setOnClickListener { presenter.rateAppClicked() }
            reportIssueItem.setOnClickListener { presenter.reportIssueClicked() }
            sendFeedbackItem.setOnClickListener { presenter.sendFeedbackClicked() }
        }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reports the feedback view again.
        sjAnalytics.viewDisplayed(AnalyticsViewNames.HELP_FEEDBACK, requireActivity())
    }

    override fun openRateAppInPlayStore() {
        PlayStoreLauncher.open(requireContext())
    }

    override fun openReportIssueView() {
        startActivity(Intent(requireContext(), ReportBugActivity::class.java))
    }

    override fun openSendFeedbackView() {
        startActivity(feedbackIntentCreator.getFeedbackIntent())
    }

    /**
     * Same toolbar wiring as the license screen, with the rating app bar drawn under the status
     * bar.
     */
    private fun setupToolbar() = binding.run {
        toolbar.handleUpAsBack()
        initToolbarAsActionBar(toolbar)
        setToolbarDrawnUnderStatusBar(ratingAppBarLayout)
    }
}
