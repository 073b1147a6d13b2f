/*
 * Screen where the user types a question. Every text change is pushed to the presenter, which
 * drives the view through the ContactView methods: echo the input with normal colors, flag an
 * error with colors and a shake, or open related questions. Dependencies are injected in onAttach,
 * which runs before onCreate. The presenter is therefore ready when onCreate binds it to the
 * lifecycle and the saved state registry.
 */
package se.sj.android.features.help.contact

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.ui.dp2px
import javax.inject.Inject
import se.sj.android.analytics.FirebaseAnalyticsHandler
import se.sj.android.analytics.SJAnalytics
import se.sj.android.animation.DecayingSineWaveInterpolator
import se.sj.android.core.ComponentProvider
import se.sj.android.extensions.viewBinding
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.R
import se.sj.android.features.help.contact.relatedquestions.RelatedQuestionsActivity
import se.sj.android.features.help.contact.relatedquestions.RelatedQuestionsParameter
import se.sj.android.features.help.databinding.HelpFragmentContactBinding
import se.sj.android.ui.BaseFragment
import se.sj.android.util.colorError
import se.sj.android.util.colorOnSurface
import se.sj.android.util.colorPrimary
import se.sj.android.util.SimpleTextWatcher

/**
 * Lets the user input a question which is passed on to the related questions screen.
 */
class ContactFragment : BaseFragment(), ContactView {

    @Inject
    lateinit var presenter: ContactPresenter

    @Inject
    lateinit var firebaseAnalyticsHandler: FirebaseAnalyticsHandler

    @Inject
    lateinit var sjAnalytics: SJAnalytics

    private val binding by viewBinding(HelpFragmentContactBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is tied to this fragment's lifecycle and saved state registry under a
        // fixed key.
        presenter.bindToLifecycle(this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    override fun onAttach(context: Context) {
        // The cast requires the application to implement ComponentProvider; otherwise it throws
        // before injection.
        super.onAttach(context)
        (requireActivity().applicationContext as ComponentProvider)
            .provideComponent(HelpComponent::class.java)
            .contactComponentBuilder()
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.help_fragment_contact, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonInitToolbar(
            binding.toolbar,
            binding.contactAppBarLayout
        )
        binding.contactQuestionInput.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Each edit is forwarded, so the presenter always receives the whole current text
                // rather than a delta.
                presenter.inputChanged(s.toString())
            }
        })
        binding.contactContinueButton.setOnClickListener { presenter.continueButtonPressed() }
    }

    override fun onResume() {
        super.onResume()
        // The input takes focus each time the screen resumes, not only on first display.
        binding.contactQuestionInput.requestFocus()
        // This reports the screen view, while the activity's analytics name is null.
        sjAnalytics.viewDisplayed("help - contact topic", requireActivity())
    }

    override fun updateInput(input: String) {
        // Restores the normal label and stroke colors, clearing the error look that showInputError
        // applies.
        binding.contactInputLabel.setTextColor(requireContext().colorOnSurface)
        binding.contactInputLayout.setBoxStrokeColor(requireContext().colorPrimary)
        // setText fires afterTextChanged, so writing back identical text would notify the
        // presenter again; the comparison skips that.
        if (binding.contactQuestionInput.text.toString() != input) {
            binding.contactQuestionInput.setText(input)
        }
    }

    override fun openRelatedQuestions(input: String) {
        // The input is trimmed before it is passed on, so surrounding whitespace never reaches the
        // related questions screen.
        startActivity(RelatedQuestionsActivity.createIntent(requireContext(), RelatedQuestionsParameter(input.trim())))
    }

    override fun showInputError() {
        binding.contactInputLabel.setTextColor(requireContext().colorError)
        binding.contactInputLayout.setBoxStrokeColor(requireContext().colorError)
        // Resetting translation makes every shake start from the resting position, even when a
        // previous shake is still running.
        binding.contactInputLabel.translationX = 0F
        // xBy moves the label 30 dp left relative to its current position, and the decaying sine
        // interpolator shapes the 500 ms motion into a shake.
        binding.contactInputLabel
            .animate()
            .xBy(-requireContext().resources.dp2px(30f))
            .setInterpolator(DecayingSineWaveInterpolator())
            .setDuration(500L)
            .start()
    }

    companion object {
        fun newInstance() = ContactFragment()
    }
}
