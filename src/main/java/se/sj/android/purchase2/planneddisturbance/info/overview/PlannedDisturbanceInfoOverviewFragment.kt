/*
 * Screen that lists planned disturbances and opens a detail screen for the one tapped. On attach
 * it builds its Dagger component from the fragment argument, and on view creation it prepares the
 * toolbar and the list. The presenter then pushes items in through showDisturbances. Taps travel
 * from the adapter to onDisturbanceClicked, then to the presenter, then back to
 * openDisturbanceInfo, which starts a new activity.
 */
package se.sj.android.purchase2.planneddisturbance.info.overview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.databinding.FragmentPlannedDisturbanceInfoOverviewBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase2.planneddisturbance.adapter.DisturbancesAdapter
import se.sj.android.purchase2.planneddisturbance.info.PlannedDisturbanceInfoActivity
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceInfo
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter
import se.sj.android.ui.BaseFragment
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

class PlannedDisturbanceInfoOverviewFragment : BaseFragment(), PlannedDisturbanceInfoOverviewView, DisturbancesAdapter.OnClickListener {

    @Inject lateinit var presenter: PlannedDisturbanceInfoOverviewPresenter
    @Inject lateinit var sjAnalytics: SJAnalytics
    private val binding by viewBinding(FragmentPlannedDisturbanceInfoOverviewBinding::bind)
    /**
     * Set only in setupRecyclerView, and showDisturbances uses it, so items can arrive only after
     * onViewCreated.
     */
    private lateinit var adapter: DisturbancesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on the injection done in onAttach, which the framework calls before onCreate.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The argument is read under the same key that newInstance writes, so the fragment must be
        // created through newInstance.
        DaggerPlannedDisturbanceInfoOverviewComponent.builder()
                .sjComponent(sjComponent)
                .parameter(requireParcelableArgument<DisturbanceParameter>("se.sj.android.intent.EXTRA_PLANNED_DISTURBANCE_INFO_PARAMETER"))
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_planned_disturbance_info_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonInitToolbar(binding.toolbar, binding.appbar)
        setupRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so coming back from the detail screen counts as another
        // display.
        sjAnalytics.viewDisplayed("planned disturbance - overview", requireActivity())
    }

    private fun setupRecyclerView() {
        with(binding.disturbancesList) {
            layoutManager = LinearLayoutManager(binding.disturbancesList.context)
            // Inside with, a bare adapter refers to the RecyclerView's property, so the qualified
            // assignment is what also stores the instance in the fragment's field.
            adapter = DisturbancesAdapter(requireContext(), this@PlannedDisturbanceInfoOverviewFragment).also {
                this@PlannedDisturbanceInfoOverviewFragment.adapter = it
            }
        }
    }

    override fun showDisturbances(items: List<DisturbancesAdapter.DisturbancesOverviewItem.DisturbanceItem>) = adapter.setData(items)

    override fun onDisturbanceClicked(item: DisturbancesAdapter.DisturbancesOverviewItem.DisturbanceItem) =
            presenter.disturbanceClicked(item.disturbanceInfo)

    /**
     * Wraps the clicked disturbance in a one-item list, together with the discount group passed in
     * by the presenter, so the detail screen sees only that disturbance.
     */
    override fun openDisturbanceInfo(disturbanceInfo: DisturbanceInfo, discountGroup: DiscountGroup?) = startActivity(
            PlannedDisturbanceInfoActivity.createIntent(
                    requireContext(),
                    DisturbanceParameter(
                            listOf(disturbanceInfo),
                            discountGroup,
                            false
                    )
            )
    )

    companion object {
        // Stores the parameter under the key that onAttach reads back when injecting.
        @JvmStatic fun newInstance(parameter: DisturbanceParameter) =
                PlannedDisturbanceInfoOverviewFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("se.sj.android.intent.EXTRA_PLANNED_DISTURBANCE_INFO_PARAMETER", parameter)
                    }
                }
    }
}
