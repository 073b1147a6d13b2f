/*
 * Shows planned disturbances as a pop-up list with continue and don't-show-again buttons, acting
 * as the view for a presenter. The component built in onAttach injects the presenter and analytics
 * before onCreate binds the presenter to the lifecycle. The presenter then pushes rows into the
 * adapter through showDisturbances and ends the screen through close. Tapping a row opens a detail
 * screen for that one disturbance.
 */
package se.sj.android.purchase2.planneddisturbance.splash.overview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.databinding.FragmentPlannedDisturbanceSplashOverviewBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase2.planneddisturbance.adapter.DisturbancesAdapter
import se.sj.android.purchase2.planneddisturbance.info.PlannedDisturbanceInfoActivity
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceInfo
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter
import se.sj.android.ui.BaseFragment
import se.sj.android.util.colorSurface
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

class PlannedDisturbanceSplashOverviewFragment :
    BaseFragment(),
    PlannedDisturbancesOverviewView,
    DisturbancesAdapter.OnClickListener {
    /**
     * The binding only works after onCreateView has inflated the layout it was generated for.
     */
    private val binding by viewBinding(FragmentPlannedDisturbanceSplashOverviewBinding::bind)

    /**
     * Assigned in setupRecyclerView, so showDisturbances must not run before onViewCreated.
     */
    private lateinit var adapter: DisturbancesAdapter

    @Inject
    internal lateinit var presenter: PlannedDisturbancesOverviewPresenter

    @Inject
    lateinit var sjAnalytics: SJAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE", )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here rather than in onCreate because onCreate already needs the
        // presenter. The parameter must come from the arguments that newInstance sets.
        DaggerPlannedDisturbancesOverviewComponent.builder()
            .sjComponent(sjComponent)
            .parameter(requireParcelableArgument<DisturbanceParameter>(ARG_PARAMETER))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.fragment_planned_disturbance_splash_overview,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Continue only logs and finishes the activity, leaving the stored choice untouched. The
        // other button lets the presenter record the choice and then close.
        binding.buttons.continueButton.setOnClickListener {
            sjAnalytics.logDisturbancePopupDismissedContinue()
            close()
        }
        binding.buttons.dontShowAgainButton.setOnClickListener {
            sjAnalytics.logDisturbancePopupDismissedDoNotShowAgain()
            presenter.notAgainButtonClicked()
        }
        // Recolours the status bar of the whole hosting activity, not just this fragment's area,
        // with the theme surface colour.
        requireActivity().window.statusBarColor = requireContext().colorSurface
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the detail screen is logged as another
        // display.
        sjAnalytics.viewDisplayed("timetable - planned disturbance - popup", requireActivity())
    }

    private fun setupRecyclerView() {
        binding.disturbancesList.layoutManager = LinearLayoutManager(binding.disturbancesList.context)
        // The fragment passes itself as the click listener, which routes row taps to
        // onDisturbanceClicked.
        adapter = DisturbancesAdapter(requireContext(), this)
        binding.disturbancesList.adapter = adapter
    }

    override fun showDisturbances(items: List<DisturbancesAdapter.DisturbancesOverviewItem.DisturbanceItem>) {
        adapter.setData(items)
    }

    /**
     * Uses the nullable activity, so a call after detachment does nothing instead of throwing.
     */
    override fun close() {
        activity?.finish()
    }

    override fun onDisturbanceClicked(item: DisturbancesAdapter.DisturbancesOverviewItem.DisturbanceItem) {
        openDisturbanceInfo(item.disturbanceInfo)
    }

    private fun openDisturbanceInfo(disturbanceInfo: DisturbanceInfo) {
        // Wraps only the tapped disturbance in a one-element list with showTitle false. For
        // example, tapping the second of three rows sends just that row's info.
        startActivity(
            PlannedDisturbanceInfoActivity.createIntent(
                requireContext(),
                DisturbanceParameter(listOf(disturbanceInfo), showTitle = false),
            ),
        )
    }

    companion object {
        private const val ARG_PARAMETER = "se.sj.android.intent.EXTRA_PLANNED_DISTURBANCE_SPLASH_PARAMETER"

        @JvmStatic
        fun newInstance(parameter: DisturbanceParameter): PlannedDisturbanceSplashOverviewFragment {
            return PlannedDisturbanceSplashOverviewFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAMETER, parameter)
                }
            }
        }
    }
}
