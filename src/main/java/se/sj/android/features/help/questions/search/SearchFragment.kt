/*
 * Runs the help FAQ search screen: it injects its presenter and analytics in onAttach, binds the
 * presenter to the lifecycle in onCreate, then wires the search field, result list and empty and
 * error states in onViewCreated. Typed text goes to presenter.search, and the presenter answers
 * through the SearchView callbacks, which fill the list, show the empty, error or toast states, or
 * open the answer and contact screens. The showingMore flag decides whether a new showData scrolls
 * back to the top. A show-more click sets it; a change in the query or a failed load clears it.
 */
package se.sj.android.features.help.questions.search

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.ui.showSoftInputMethod
import se.sj.android.analytics.FirebaseAnalyticsHandler
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.ComponentProvider
import se.sj.android.extensions.asViewVisibility
import se.sj.android.extensions.viewBinding
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.R
import se.sj.android.features.help.answer.AnswerActivity
import se.sj.android.features.help.answer.AnswerParameter
import se.sj.android.features.help.contact.ContactActivity
import se.sj.android.features.help.contact.pick.Parameter
import se.sj.android.features.help.contact.pick.PickContactActivity
import se.sj.android.features.help.databinding.HelpFragmentSearchBinding
import se.sj.android.features.help.extensions.fromHtml
import se.sj.android.features.help.models.ContactSource
import se.sj.android.features.help.models.Question
import se.sj.android.features.help.models.Resource
import se.sj.android.features.help.questions.adapter.QuestionItem
import se.sj.android.features.help.questions.adapter.QuestionsAdapter
import se.sj.android.ui.BaseFragment
import javax.inject.Inject

class SearchFragment : BaseFragment(), SearchView, QuestionsAdapter.Listener {
	@Inject lateinit var presenter: SearchPresenter
	@Inject lateinit var firebaseAnalyticsHandler: FirebaseAnalyticsHandler
	@Inject lateinit var sjAnalytics: SJAnalytics
	private lateinit var questionsAdapter: QuestionsAdapter
	/**
	 * True from a show-more click until the query text changes or loading more fails; showData
	 * reads it to keep the scroll position while pages are appended.
	 */
	private var showingMore = false

	private val binding by viewBinding(HelpFragmentSearchBinding::bind)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Ties the presenter to this fragment's lifecycle, with its state kept in the saved-state
		// registry under the given key.
		presenter.bindToLifecycle(this,
			lifecycle,
			savedStateRegistry,
			"com.melsanor.apputils.PRESENTER_STATE"
		)
		// The adapter is built once per fragment instance, not per view, so a recreated view
		// reattaches the same adapter and its data at recyclerView.adapter.
		setupAdapter()
	}

	/**
	 * Injection runs here because onAttach comes before onCreate, so presenter is already set when
	 * onCreate binds it.
	 */
	override fun onAttach(context: Context) {
		super.onAttach(context)
		(requireActivity().applicationContext as ComponentProvider)
			.provideComponent(HelpComponent::class.java)
			.searchComponentBuilder()
			.build()
			.inject(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.help_fragment_search, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		with(binding) {
			commonInitToolbar(
				toolbar,
				searchAppBarLayout,
				showBackButton = true
			)
			setupSearch()
			recyclerView.adapter = questionsAdapter
			setupClickListeners()
		}
	}

	override fun onResume() {
		super.onResume()
		sjAnalytics.viewDisplayed("help - faq", requireActivity())
	}

	private fun setupSearch() {
		with(binding.searchToolbar) {
			clearSearchButton.apply {
				// Matches the button to any text already in the field, for example text restored
				// with the view.
				visibility = (searchField.text.isNotEmpty()).asViewVisibility
				setOnClickListener {
					// Clearing the field also fires afterTextChanged, which hides this button.
					searchField.setText("")
					presenter.search("")
				}
			}
			searchField.apply {
				addTextChangedListener(object : TextWatcher {
					override fun afterTextChanged(userInput: Editable?) {
						// A null Editable is ignored. Any other text, including empty, resets
						// showingMore and starts a new search, so its results scroll to the top.
						userInput?.toString()?.let { query ->
							showingMore = false
							presenter.search(query)
							clearSearchButton.visibility =
								(userInput.isNotEmpty()).asViewVisibility
						}
					}

					override fun beforeTextChanged(
						s: CharSequence,
						start: Int,
						count: Int,
						after: Int
					) = Unit

					override fun onTextChanged(
						s: CharSequence,
						start: Int,
						before: Int,
						count: Int
					) = Unit
				})
				// The field takes focus and the keyboard opens as soon as the view is created.
				requestFocus()
				searchField.showSoftInputMethod()
			}
		}
	}

	private fun setupAdapter() {
		questionsAdapter = QuestionsAdapter(requireContext(), this)
	}

	private fun setupClickListeners() {
		binding.questionsErrorState.questionsErrorContactButton.setOnClickListener {
			presenter.noQuestionsContactButtonClicked()
		}
		binding.questionsEmptyState.noResultDescription.apply {
			// The string is parsed as HTML. The whole description is clickable and does the same
			// as the error state's contact button.
			text = getString(R.string.help_search_no_result_description).fromHtml()
			setOnClickListener {
				presenter.noQuestionsContactButtonClicked()
			}
		}
	}

	override fun onLoadingStateChanged(isLoading: Boolean) {
		with(binding) {
			// Only the progress indicator fades when its visibility changes below.
			TransitionManager.beginDelayedTransition(
				coordinatorLayout,
				Fade().addTarget(progress)
			)
			progress.visibility = if (isLoading) View.VISIBLE else View.GONE
		}
	}

	override fun onQuestionsClicked(item: QuestionItem) {
		(item.resource as?
			Resource.Success<*>)?.let {
			presenter.questionClicked(it.data as Question)
		}
	}

	override fun onShowMoreClicked() {
		// Set before loadMore so that the showData carrying the appended page keeps the current
		// scroll position.
		showingMore = true
		presenter.loadMore()
	}

	override fun onContactUsClicked() {
		presenter.contactUsButtonClicked()
	}

	override fun showData(data: SearchView.ViewData) {
		questionsAdapter.data = data.asAdapterData()
		// New search results replace the list, so scrolling returns to the top; appended results
		// keep the current position.
		if (!showingMore) binding.recyclerView.scrollToPosition(0)
		// Any successful data hides both the empty and error states. showError and
		// showNoMatchingQuestions are the only places that show them again.
		binding.questionsEmptyState.questionsEmptyStateContainer.visibility = View.GONE
		binding.questionsErrorState.questionsErrorContainer.visibility = View.GONE
	}

	override fun showError() {
		// The empty state and the list are left as they are.
		binding.questionsErrorState.questionsErrorContainer.visibility = View.VISIBLE
	}

	override fun showLoadError() {
		// The list keeps its contents; clearing the flag makes the next showData scroll back to
		// the top.
		showingMore = false
		Toast.makeText(
			requireContext(),
			getString(R.string.help_questions_loadMoreError_text),
			Toast.LENGTH_LONG
		).show()
	}

	override fun showNoMatchingQuestions() {
		// The adapter is not cleared here. Any earlier results stay in it behind the empty state.
		binding.questionsEmptyState.questionsEmptyStateContainer.visibility = View.VISIBLE
		binding.questionsErrorState.questionsErrorContainer.visibility = View.GONE
	}

	override fun openContactView() {
		startActivity(ContactActivity.createIntent(requireContext()))
	}

	override fun openContactPickView(searchTerm: String) {
		startActivity(
			PickContactActivity
				.createIntent(
					requireContext(),
					Parameter(searchTerm, ContactSource.SEARCH)
				)
		)
	}

	override fun openAnswerView(question: Question, searchTerm: String) {
		startActivity(
			AnswerActivity.createIntent(
				requireContext(),
				AnswerParameter(question, searchTerm)
			)
		)
	}

	companion object {
		fun newInstance() = SearchFragment()
	}
}
