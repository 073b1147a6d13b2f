/*
 * Shows a booking's deviations on a full-screen dialog-style screen. onAttach builds the
 * subcomponent and injects the presenter, and onCreate ties that presenter to the lifecycle.
 * onViewCreated then sets up the toolbar, the continue button and the list. Deviation rows come
 * straight from the fragment argument, while journey details arrive later when the presenter calls
 * onJourneysLoaded. A back press is handed to the presenter, which navigates by calling
 * goToBookingSummary.
 */
package se.sj.android.purchase2.deviations

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melsanor.apputils.appcompat.ui.popBackStackRecursive
import com.melsanor.apputils.common.collect.ImmutableList

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.databinding.FragmentDeviationsBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase2.PurchaseJourneyFragment
import se.sj.android.purchase2.purchaseJourneyComponent
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ext.addTopInsetToHeight
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.mvp.bindPresenterToLifecycle

/**
 * Fragment presenting possible deviations for a booking
 */
class DeviationsFragment :
    BaseFragment(),
    PurchaseJourneyFragment.SubFragment,
    DeviationsView {

    companion object {
        const val NAME = "fragment_deviations"

        private const val ARG_PARAMETER = "parameter"

        /**
         * The Parcelable parameter is read back twice: in onAttach for injection and in
         * setupDeviations to build the rows.
         */
        fun newInstance(parameter: DeviationsParameter): DeviationsFragment {
            val fragment = DeviationsFragment()

            val args = Bundle()
            args.putParcelable(ARG_PARAMETER, parameter)
            fragment.arguments = args

            return fragment
        }
    }

    private lateinit var parameter: DeviationsParameter

    @Inject
    internal lateinit var presenter: DeviationsPresenter

    private val binding by viewBinding(FragmentDeviationsBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This has to run before onCreate, which binds the injected presenter to the lifecycle.
        purchaseJourneyComponent.deviationsComponentBuilder()
            .parameter(requireParcelableArgument<DeviationsParameter>(ARG_PARAMETER))
            .build()
            .inject(this)
    }

    /**
     * One adapter per fragment instance; setupRecyclerView attaches it to each newly created
     * RecyclerView.
     */
    private val adapter by lazy { DeviationsAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindPresenterToLifecycle(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_deviations, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        setupClickListeners()
        setupRecyclerView()
        setupDeviations()
    }

    private fun initToolbar() = with(binding) {
        initToolbarAsFullScreenDialogActionBar(toolbar)
        commonInitToolbar(toolbar, appBarLayout, false, false)
        toolbar.handleUpAsBack()
        appBarLayout.addTopInsetToHeight()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    private fun setupClickListeners() {
        binding.buttonContinue.setOnClickListener {
            // Continue pops the back stack directly, without going through the presenter as a back
            // press does.
            parentFragmentManager.popBackStackRecursive()
        }
    }

    private fun setupDeviations() {
        val parameter = requireParcelableArgument<DeviationsParameter>(ARG_PARAMETER)

        this.parameter = parameter

        (parameter.deviations
                .flatMap { (journeyToken, deviationObjects) ->
                    deviationObjects.mapNotNull {
                        // Deviation objects without a name are dropped, and each remaining one is
                        // tagged with the token it is listed under. For example, an entry holding
                        // two objects, one of them unnamed, yields one row.
                        it.name?.let { name ->
                            Deviation(
                                deviationDescription = name,
                                journeyToken = journeyToken,
                            )
                        }
                    }
                }).toImmutableList().also {
            adapter.deviations = it
        }
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press; navigation happens only if the presenter then
        // calls goToBookingSummary.
        presenter.onBookingSummaryRequested()
        return true
    }

    override fun onJourneysLoaded(journeys: ImmutableList<Journey>) {
        // This may run before or after setupDeviations; either way, the adapter setter rebinds the
        // rows.
        adapter.journeyDetails = journeys
    }

    override fun goToBookingSummary() {
        // With flags 0, every entry above "booking_summary" is popped but that entry stays; if no
        // entry has that name, nothing is popped.
        parentFragmentManager.popBackStackImmediate("booking_summary", 0)
    }
}
