/*
 * Shows one FAQ answer in a WebView and collects yes or no feedback on it. The presenter is
 * injected from the help component together with the answer parameter. It drives the screen
 * through the AnswerView callbacks, which show loading, the answer or an error, and then react to
 * the feedback. Each button tap goes to the presenter first and is then logged to analytics.
 */
package se.sj.android.features.help.answer

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.widget.TextViewCompat

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

import javax.inject.Inject

import se.sj.android.analytics.LegacyEvent
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.ComponentProvider
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.R
import se.sj.android.features.help.analytics.AnalyticsEvents
import se.sj.android.features.help.analytics.AnalyticsLabels
import se.sj.android.features.help.analytics.AnalyticsViewNames
import se.sj.android.features.help.contact.pick.Parameter
import se.sj.android.features.help.contact.pick.PickContactActivity
import se.sj.android.features.help.databinding.HelpFragmentAnswerBinding
import se.sj.android.features.help.extensions.wrapInHtmlWithCustomFont
import se.sj.android.features.help.models.Answer
import se.sj.android.features.help.models.ContactSource
import se.sj.android.markdown.MarkdownLinkFormatter
import se.sj.android.ui.BaseFragment

class AnswerFragment : BaseFragment(), AnswerView {

    @Inject lateinit var presenter: AnswerPresenter

    @Inject lateinit var sjAnalytics: SJAnalytics

    private val binding by viewBinding(HelpFragmentAnswerBinding::bind)

    /**
     * This runs after onAttach, so the presenter is already injected here. It is tied to the
     * fragment lifecycle and given the saved state registry under a fixed key.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.bindToLifecycle(this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    /**
     * Injection has to happen here, before onCreate uses the presenter. The parameter is read from
     * the arguments set by newInstance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as ComponentProvider).provideComponent(HelpComponent::class.java)
            .answerComponentBuilder()
            .parameter(requireParcelableArgument(ARG_PARAMETER))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.help_fragment_answer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding can be used from here on, because it binds to the view returned by
        // onCreateView.
        val toolbar = binding.toolbar
        val appbarLayout = binding.answerAppbarLayout

        commonInitToolbar(toolbar, appbarLayout, true)

        setupButtons()
        // Lets the No button's text shrink from 16sp down to 12sp, in 1sp steps, so it fits the
        // button.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            binding.answerButtonNo,
            12,
            16,
            1,
            TypedValue.COMPLEX_UNIT_SP
        )
    }

    private fun setupButtons() {
        // The presenter is told first, then the tap is logged with the positive label.
        binding.answerButtonYes.setOnClickListener {
            presenter.yesButtonPressed()
            sjAnalytics.logLegacyEvent(
                LegacyEvent(
                    action = AnalyticsEvents.HELP_ANSWER_FEEDBACK,
                    label = AnalyticsLabels.HELP_ANSWER_FEEDBACK_POSITIVE
                )
            )
        }

        binding.answerButtonNo.setOnClickListener {
            presenter.noButtonPressed()
            sjAnalytics.logLegacyEvent(
                LegacyEvent(
                    action = AnalyticsEvents.HELP_ANSWER_FEEDBACK,
                    label = AnalyticsLabels.HELP_ANSWER_FEEDBACK_NEGATIVE
                )
            )
        }
    }

    /**
     * This is logged on every resume, so coming back to the screen counts as another view.
     */
    override fun onResume() {
        super.onResume()
        sjAnalytics.viewDisplayed(AnalyticsViewNames.HELP_ANSWER, requireActivity())
    }

    override fun showAnswer(answer: Answer) {
        // The client is set before loading so its page-finished callback fires for this load. The
        // title, the body and the loading state change together only once the page has rendered.
        binding.answerBody.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.answerTitle.text = answer.title
                startLoadingView(show = false)
                binding.answerContainer.visibility = View.VISIBLE
            }

            // Links in the answer are opened outside the web view
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    startActivity(
                        MarkdownLinkFormatter.WEB_LINK_INTENT_BUILDER.buildIntent(
                            url = url,
                            context = requireContext()
                        )!!
                    )
                }
                // Returns true for every URL, including null, so the web view itself never
                // navigates.
                return true
            }
        }

        // Set before loading so that it applies to this page.
        binding.answerBody.settings.defaultFontSize = 16
        // The asset base URL lets relative URLs in the generated HTML, such as the font path
        // passed below, resolve against the app's assets.
        binding.answerBody.loadDataWithBaseURL(
            "file:///android_asset/",
            answer.body.wrapInHtmlWithCustomFont(requireContext(), "fonts/sj_sans_regular.ttf"), "text/html", "UTF-8", null
        )
    }

    /**
     * The container stays hidden until onPageFinished in a later showAnswer reveals it.
     */
    override fun showLoading() {
        binding.answerContainer.visibility = View.GONE
        startLoadingView(show = true)
    }

    /**
     * Showing the error itself is left to BaseFragment's showError.
     */
    override fun showLoadError(error: Throwable) {
        startLoadingView(show = false)
        showError(error)
    }

    /**
     * Replaces the yes and no buttons with the message, so neither button can be tapped again.
     */
    override fun showFeedbackMessage() {
        binding.answerButtonContainer.visibility = View.GONE
        binding.answerFeedbackMessage.visibility = View.VISIBLE
    }

    /**
     * Opens the contact picker with the presenter's message and the contact source that led there.
     */
    override fun openContactPicker(message: String, contactSource: ContactSource) {
        startActivity(
            PickContactActivity.createIntent(
                context = requireContext(),
                parameter = Parameter(
                    message = message,
                    contactSource = contactSource
                )
            )
        )
    }

    private fun startLoadingView(show: Boolean) {
        binding.answerLoadingState.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {

        private const val ARG_PARAMETER = "parameter"

        /**
         * The parameter is stored in the fragment arguments so it survives recreation and onAttach
         * can read it again.
         */
        fun newInstance(parameter: AnswerParameter): AnswerFragment {
            return AnswerFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAMETER, parameter)
                }
            }
        }
    }
}
