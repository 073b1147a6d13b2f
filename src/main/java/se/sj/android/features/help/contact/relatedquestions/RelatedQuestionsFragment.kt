/*
 * Fragment that acts as the passive view for RelatedQuestionsPresenter, listing FAQ questions
 * related to the user's text. onAttach builds the subcomponent from the parcelable argument and
 * injects the presenter and analytics. onCreate then binds that presenter to the lifecycle, so it
 * depends on Android calling onAttach before onCreate. Taps in the list adapter go to the
 * presenter, which calls back into showQuestions, openAnswerView or openContactPickerView.
 */
package se.sj.android.features.help.contact.relatedquestions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import se.sj.android.analytics.FirebaseAnalyticsHandler
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.ComponentProvider
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.R
import se.sj.android.features.help.answer.AnswerActivity
import se.sj.android.features.help.answer.AnswerParameter
import se.sj.android.features.help.contact.pick.Parameter
import se.sj.android.features.help.contact.pick.PickContactActivity
import se.sj.android.features.help.databinding.HelpFragmentRelatedQuestionsBinding
import se.sj.android.features.help.models.ContactSource
import se.sj.android.features.help.models.Question
import se.sj.android.ui.BaseFragment
import javax.inject.Inject

class RelatedQuestionsFragment : BaseFragment(), RelatedQuestionsView {

    companion object {
        private const val ARG_PARAMETER = "parameter"

        /**
         * The parameter travels in the arguments bundle so it is still there when the fragment is
         * recreated; onAttach reads it back under ARG_PARAMETER.
         */
        fun newInstance(parameter: RelatedQuestionsParameter): RelatedQuestionsFragment {
            return RelatedQuestionsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAMETER, parameter)
                }
            }
        }
    }

    @Inject lateinit var firebaseAnalyticsHandler: FirebaseAnalyticsHandler
    @Inject lateinit var sjAnalytics: SJAnalytics
    @Inject lateinit var presenter: RelatedQuestionsPresenter
    private val binding by viewBinding(HelpFragmentRelatedQuestionsBinding::bind)
    private lateinit var questionsAdapter: RelatedQuestionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter field is already injected here because onAttach ran first. The string key
        // identifies the presenter state in the saved-state registry and must match between save
        // and restore.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context must implement ComponentProvider, otherwise this cast throws
        // ClassCastException.
        val component: HelpComponent = (requireActivity().applicationContext as ComponentProvider).provideComponent(HelpComponent::class.java)
        component.relatedQuestionsComponentBuilder()
            .parameter(requireParcelableArgument<RelatedQuestionsParameter>(ARG_PARAMETER))
            .build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.help_fragment_related_questions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = binding
        commonInitToolbar(viewBinding.toolbar, viewBinding.appBarLayout, true)

        // A new adapter is made on every view creation, and items only reach it through
        // showQuestions. The listener does no navigation itself; it hands each tap to the
        // presenter, which decides what to open.
        questionsAdapter = RelatedQuestionsAdapter(requireContext(), object : RelatedQuestionsAdapter.Listener {
            override fun onQuestionsClicked(questionItem: QuestionItem) {
                presenter.questionPressed(questionItem.question)
            }

            override fun onContactUsClicked() {
                presenter.contactUsButtonPressed()
            }

        })
        binding.questionsList.adapter = questionsAdapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from an answer or the contact picker reports the
        // screen again.
        sjAnalytics.viewDisplayed("help - suggested answers", requireActivity())
    }

    /**
     * With finishActivity true the hosting activity is closed, so the contact picker replaces this
     * screen instead of stacking on top of it.
     */
    override fun openContactPickerView(userInput: String, finishActivity: Boolean) {
        startActivity(PickContactActivity.createIntent(requireContext(), Parameter(userInput, ContactSource.DIRECT)))
        if (finishActivity) {
            activity?.finish()
        }
    }

    override fun openAnswerView(question: Question, userInput: String) {
        startActivity(AnswerActivity.createIntent(requireContext(), AnswerParameter(question, userInput)))
    }

    /**
     * The progress container is hidden and the list shown only when results arrive. The toolbar
     * title is also set here, so it appears together with the questions.
     */
    override fun showQuestions(questions: List<Question>) {
        val viewBinding = binding
        viewBinding.collapsingToolbarLayout.title = getString(R.string.help_related_questions_title)
        questionsAdapter.questionItems = questions.map { QuestionItem(it) }
        viewBinding.progressContainer.visibility = View.GONE
        viewBinding.questionsList.visibility = View.VISIBLE
    }
}
