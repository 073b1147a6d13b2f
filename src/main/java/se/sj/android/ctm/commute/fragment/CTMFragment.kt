/*
 * Shows a commute overview screen: next departure, a departures list, a show-ticket button and an
 * optional traffic-information banner. onCreate injects three repositories through a Dagger
 * component and only then builds the shared model from them and the optional parameter in the
 * arguments. onViewCreated hides the content panels, then observes the model's LiveData streams
 * and toggles visibility as values arrive. Departures move the screen between loading, content and
 * error states, while the ctm data wrapper drives the setup prompt and the ticket button.
 */
package se.sj.android.ctm.commute.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.melsanor.apputils.common.util.Optional
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.ctm.commute.di.DaggerCTMComponent
import se.sj.android.ctm.commute.model.CTMModel
import se.sj.android.ctm.commute.model.Resource
import se.sj.android.databinding.FragmentCtmCommuteOverviewBinding
import se.sj.android.extensions.asViewVisibility
import se.sj.android.extensions.createShowTicketIntent
import se.sj.android.extensions.viewBinding
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter
import se.sj.android.repositories.CTMRepository
import se.sj.android.repositories.InformationBannerRepository
import se.sj.android.repositories.TrafficRepository
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.compounds.departure.model.AbstractStationDeparture

class CTMFragment : BaseFragment() {
    private val binding by viewBinding(FragmentCtmCommuteOverviewBinding::bind)

    @Inject lateinit var ctmRepository: CTMRepository

    @Inject lateinit var trafficRepository: TrafficRepository

    @Inject lateinit var informationBannerRepository: InformationBannerRepository

    /**
     * Assigned in onCreate, which runs before onViewCreated reads it; earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: CTMModel
    /**
     * Null when the fragment has no arguments or no value under PARAMETER.
     */
    private var parameter: CTMModel.Parameter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Must come before the model lookup, because the lateinit repositories are passed to it.
        DaggerCTMComponent.builder()
            .context(requireContext())
            .sjComponent(sjComponent)
            .build()
            .inject(this)
        parameter = arguments?.getParcelable(PARAMETER)
        model = CTMModel.getModelByActivityScope(requireActivity(), ctmRepository, trafficRepository, informationBannerRepository, parameter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ctm_commute_overview, container, false)
    }

    @Suppress("NestedBlockDepth")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Panels start hidden until the observers below receive their first values.
        binding.nextDepartureFragment.visibility = View.GONE
        binding.departuresFragment.visibility = View.GONE
        binding.showTicketButton.visibility = View.GONE

        model.departures.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> onDeparturesChanged(resource.data?.formattedDepartures)
                is Resource.Loading -> onLoading()
                is Resource.Failure -> onFailure()
            }
        }

        model.ctmDataWrapper.observe(viewLifecycleOwner) {
            val ctmData = it?.ctmData
            val multiride = it?.multiride
            // Shows the setup prompt only when there is no ctm data, including when the wrapper
            // itself is null.
            binding.configureCommuteMonitoringFragment.visibility = (ctmData == null).asViewVisibility
            // Visible only if a multiride exists and its canShowTicket is true; otherwise GONE.
            binding.showTicketButton.visibility = multiride?.let { ctm -> ctm.canShowTicket.asViewVisibility } ?: View.GONE
        }

        // The stream itself may be null, in which case no observer is attached and the banner
        // keeps its layout state.
        model.trafficInfoIsDownBanner?.observe(viewLifecycleOwner) {
            // Shown for a null value or Optional.Present; any other Optional hides it.
            binding.trafficInfoIsDownBanner.root.isVisible = it == null || it is Optional.Present
            it?.value?.run {
                with(binding.trafficInfoIsDownBanner) {
                    action.isVisible = this@run.details != null
                    title.setText(this@run.title)
                    message.setText(this@run.message)
                    root.run {
                        // The click listener is attached only when details exist, matching the
                        // action indicator set above.
                        details?.let { details ->
                            setOnClickListener {
                                ContextCompat.startActivity(
                                    context,
                                    InformationBannerDetailsActivity.createIntent(context, InformationBannerDetailsParameter(details, "ctm - banner details - trafficInfoDownBanner")),
                                    null
                                )
                            }
                        }
                    }
                }
            }
        }

        binding.showTicketButton.setOnClickListener {
            // Reads the latest wrapper value at click time and checks canShowTicket again before
            // starting the ticket activity.
            model.ctmDataWrapper.value?.multiride?.let { ctm ->
                if (ctm.canShowTicket) {
                    startActivity(ctm.createShowTicketIntent(requireContext()))
                }
            }
        }
    }

    /**
     * Writes the visibility only when it differs from the current value.
     */
    private fun setDeparturesVisibility(visibility: Int = View.VISIBLE) {
        if (binding.nextDepartureFragment.visibility != visibility) {
            binding.nextDepartureFragment.visibility = visibility
        }
    }

    private fun onDeparturesChanged(departures: List<AbstractStationDeparture>?) {
        if (!departures.isNullOrEmpty()) {
            setDeparturesVisibility(View.VISIBLE)
        } else {
            setDeparturesVisibility(View.GONE)
        }

        if (binding.loadingProgressBar.isVisible()) {
            binding.loadingProgressBar.visibility = View.GONE
        }

        // A null list gives INVISIBLE, while an empty list gives VISIBLE.
        binding.departuresFragment.visibility = if (departures == null) View.INVISIBLE else View.VISIBLE // To keep layout the same size.

        binding.errorFragment.visibility = View.GONE
    }

    private fun onLoading() {
        // A refresh while the next departure is showing keeps the current content instead of
        // showing the spinner.
        if (!binding.nextDepartureFragment.isVisible()) {
            binding.departuresFragment.visibility = View.INVISIBLE // To keep layout the same size
            binding.loadingProgressBar.visibility = View.VISIBLE
        }

        binding.errorFragment.visibility = View.GONE
    }

    /**
     * On failure, every content panel and the spinner are hidden so only the error view is shown.
     */
    private fun onFailure() {
        binding.nextDepartureFragment.visibility = View.GONE
        binding.departuresFragment.visibility = View.GONE
        binding.loadingProgressBar.visibility = View.GONE

        binding.errorFragment.visibility = View.VISIBLE
    }

    /**
     * Counts only VISIBLE as visible; INVISIBLE and GONE both return false.
     */
    private fun View.isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    companion object {
        private const val PARAMETER = "PARAMETER"

        fun newInstance(key: String): CTMFragment {
            return newInstance(CTMModel.Parameter(key))
        }

        /**
         * Fragment arguments survive recreation, so onCreate can read the parameter back under the
         * same key.
         */
        fun newInstance(parameter: CTMModel.Parameter): CTMFragment {
            return CTMFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(PARAMETER, parameter)
                }
            }
        }
    }
}
