/*
 * Shows the paged FAQ question list and passes user actions to the presenter, serving as both its
 * QuestionsView and the adapter's listener. onAttach injects dependencies from the HelpComponent,
 * onCreate binds the presenter to the lifecycle and builds the adapter, and onViewCreated wires up
 * the toolbar, the list and the error-state button. From then on the presenter drives the screen
 * through showData, showFullScreenError, showLoadError and the open methods, which toggle the
 * error container and the search action or start other activities.
 */
package se.sj.android.features.help.questions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.items
import com.melsanor.apputils.appcompat.ui.tint
import com.melsanor.apputils.appcompat.ui.viewBinding
import javax.inject.Inject
import se.sj.android.analytics.FirebaseAnalyticsHandler
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.ComponentProvider
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.R
import se.sj.android.features.help.answer.AnswerActivity
import se.sj.android.features.help.answer.AnswerParameter
import se.sj.android.features.help.contact.ContactActivity
import se.sj.android.features.help.contact.pick.Parameter
import se.sj.android.features.help.contact.pick.PickContactActivity
import se.sj.android.features.help.databinding.HelpFragmentQuestionsBinding
import se.sj.android.features.help.models.ContactSource
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource
import se.sj.android.features.help.questions.adapter.QuestionItem
import se.sj.android.features.help.questions.adapter.QuestionsAdapter
import se.sj.android.features.help.questions.search.SearchActivity
import se.sj.android.ui.BaseFragment
import se.sj.android.util.colorOnSurface

class QuestionsFragment : BaseFragment(), QuestionsView, QuestionsAdapter.Listener {

    /**
     * Filled in onAttach, which runs before onCreate, so presenter is ready when bindToLifecycle
     * is called.
     */
    @Inject lateinit var presenter: QuestionsPresenter
    @Inject lateinit var sjAnalytics: SJAnalytics
    @Inject lateinit var firebaseAnalyticsHandler: FirebaseAnalyticsHandler

    private val binding by viewBinding(HelpFragmentQuestionsBinding::bind)
    private lateinit var questionsAdapter: QuestionsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the presenter this fragment's lifecycle, together with the saved-state registry
        // and the key under which its state is kept there.
        presenter.bindToLifecycle(this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
        // The adapter is created once per fragment instance, before onViewCreated attaches it to
        // the RecyclerView, so it outlives any view recreation.
        setupAdapter()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().applicationContext as ComponentProvider)
            .provideComponent(HelpComponent::class.java)
            .questionsComponentBuilder()
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.help_fragment_questions, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        binding.apply {
            commonInitToolbar(toolbar, questionsAppbarLayout)
            // Toolbar menu clicks go to handleMenuClick, which handles only the search item
            // itself.
            toolbar.setOnMenuItemClickListener(::handleMenuClick)
            recyclerView.adapter = questionsAdapter
            errorState.questionsErrorContactButton.setOnClickListener {
                presenter.noQuestionsContactUsButtonClicked()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.help_menu_questions, menu)
        // Tints the search icon with the theme's on-surface colour and skips the item if it has no
        // icon.
        menu.findItem(R.id.help_action_search).icon
            ?.let { it.tint(requireContext().colorOnSurface) }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so coming back from another screen counts as a new display.
        sjAnalytics.viewDisplayed("help - faq", requireActivity())
    }

    private fun handleMenuClick(item: MenuItem): Boolean {
        return if (item.itemId == R.id.help_action_search) {
            startActivity(SearchActivity.createIntent(requireContext()))
            true
        } else {
            // Any other item falls back to the default option handling.
            super.onOptionsItemSelected(item)
        }
    }

    override fun onQuestionsClicked(item: QuestionItem) {
        // Only loaded items open an answer, and taps on items in other resource states are
        // ignored; the data is cast to Question, which matches the Resource<Question> type the
        // model emits.
        if (item.resource is Resource.Success<*>) {
            presenter.questionClicked((item.resource as Resource.Success<*>).data as Question)
        }
    }

    override fun onShowMoreClicked() {
        presenter.loadMore()
    }

    override fun onContactUsClicked() {
        presenter.contactUsButtonClicked()
    }

    /**
     * Undoes everything showFullScreenError changes: it replaces the adapter data, hides the error
     * container, shows search again and re-enables nested scrolling.
     */
    override fun showData(data: QuestionsView.ViewData) {
        binding.apply {
            questionsAdapter.data = data.asAdapterData()
            errorState.questionsErrorContainer.visibility = View.GONE
            toolbar.menu
                .items
                .find { it.itemId == R.id.help_action_search }
                ?.isVisible = true
            recyclerView.isNestedScrollingEnabled = true
        }
    }

    /**
     * Covers the list with the error container, hides search and stops nested scrolling, but
     * leaves the adapter data as it was.
     */
    override fun showFullScreenError() {
        binding.apply {
            errorState.questionsErrorContainer.visibility = View.VISIBLE
            toolbar.menu
                .items
                .find { it.itemId == R.id.help_action_search }
                ?.isVisible = false
            recyclerView.isNestedScrollingEnabled = false
        }
    }

    /**
     * Reports a failed extra-page load with a long toast and leaves the current list on screen.
     */
    override fun showLoadError() {
        Toast.makeText(
            requireContext(),
            getString(R.string.help_questions_loadMoreError_text),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun openAnswerView(question: Question) {
        startActivity(AnswerActivity.createIntent(requireContext(), AnswerParameter(question, "")))
    }

    override fun openContactView() {
        startActivity(ContactActivity.createIntent(requireContext()))
    }

    override fun openContactPickView() {
        startActivity(PickContactActivity.createIntent(requireContext(), Parameter("", ContactSource.FAQ)))
    }

    private fun setupAdapter() {
        questionsAdapter = QuestionsAdapter(requireContext(), this)
    }

    companion object {
        fun newInstance(): QuestionsFragment = QuestionsFragment()
    }
}

/**
 * Copies the questions and the total match count into the adapter's data type.
 */
private fun QuestionsView.ViewData.asAdapterData(): QuestionsAdapter.Data =
    QuestionsAdapter.Data(questions, totalMatches)
