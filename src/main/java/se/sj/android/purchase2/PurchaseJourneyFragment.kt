/*
 * Hosts one purchase journey: onAttach builds the journey's Dagger component and injects this
 * fragment, and child screens live in a full-size FrameLayout. The injected state is restored in
 * onCreate and saved in onSaveInstanceState. Which screen appears first depends on whether the
 * argument is a journey parameter or a timetable parameter.
 */
package se.sj.android.purchase2

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.purchase2.root.PurchaseJourneyRootFragment
import se.sj.android.purchase2.timetable.PurchaseTimetableFragment
import se.sj.android.purchase2.timetable.TimetableParameter
import se.sj.android.ui.BaseFragment

class PurchaseJourneyFragment : BaseFragment() {
	companion object {
		private const val ARG_PARAMETER = "parameter"

		/**
		 * Saves the timetable parameter under the same key as a journey parameter; onViewCreated
		 * tells the two apart by type.
		 */
		fun newInstance(timetableParameter: TimetableParameter): PurchaseJourneyFragment {
			return PurchaseJourneyFragment().apply {
				arguments = Bundle().apply {
					putParcelable(ARG_PARAMETER, timetableParameter)
				}
			}
		}

		fun newInstance(parameter: PurchaseJourneyParameter): PurchaseJourneyFragment {
			return PurchaseJourneyFragment().apply {
				arguments = Bundle(1).apply {
					putParcelable(ARG_PARAMETER, parameter)
				}
			}
		}

		// Internal
		private const val KEY_STATE = "se.sj.android.purchase2.state"
	}

	interface SubFragment
	/**
	 * Set in onAttach; child screens read it through purchaseJourneyComponent, and reading it
	 * before attach throws.
	 */
	internal lateinit var component: PurchaseJourneyComponent

	override fun onAttach(context: Context) {
		super.onAttach(context)
		component = DaggerPurchaseJourneyComponent.builder()
			.sjComponent(sjComponent)
			.context(context)
			.build()
		component.inject(this)
	}

	@Inject internal lateinit var state: PurchaseJourneyState

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Passes null when there is no saved bundle or nothing stored under KEY_STATE.
		state.restoreState(savedInstanceState?.getParcelable(KEY_STATE))
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val context = container?.context ?: requireContext()
		return FrameLayout(context).apply {
			layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
			id = R.id.fragment_container
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Only on a first start: after recreation the child fragment manager restores its
		// fragments itself.
		if (savedInstanceState == null) {
			val parcelable = requireArguments().getParcelable<Parcelable>(ARG_PARAMETER)
			val parameter = parcelable as? PurchaseJourneyParameter

			childFragmentManager.beginTransaction()
				.add(R.id.fragment_container, PurchaseJourneyRootFragment.newInstance(parameter ?: PurchaseJourneyParameter()), "purchase_root")
				.commit()

			// A timetable start adds the root with a default parameter, then replaces it with the
			// timetable screen; the cast throws if the argument is neither type.
			if (parameter == null) {
				childFragmentManager.beginTransaction()
					.replace(R.id.fragment_container, PurchaseTimetableFragment.newInstance(parcelable as TimetableParameter), "timetable")
					.commit()
			}
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putParcelable(KEY_STATE, state.saveState())
	}
}
