// Written from DeparturesFragment_MembersInjector, DaggerCTMComponent and CTMFragment: the commute card's list of departures; one cell a departure; a tap opens the train.
package se.sj.android.ctm.commute.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.core.Navigator
import se.sj.android.ctm.commute.di.DaggerCTMComponent
import se.sj.android.ctm.commute.model.CTMModel
import se.sj.android.ctm.commute.model.Resource
import se.sj.android.databinding.LayoutDepartureBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.compounds.departure.DepartureCell

class DeparturesFragment : AbstractCTMDetailFragment() {
    @Inject lateinit var navigator: Navigator

    private val binding by viewBinding(LayoutDepartureBinding::bind)
    private lateinit var model: CTMModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built and injected here, before any view exists, so navigator is set by
        // the time a cell is tapped.
        DaggerCTMComponent.builder()
            .context(requireContext())
            .sjComponent(sjComponent)
            .build()
            .inject(this)
        model = CTMModel.getModelByActivityScope(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.layout_departure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle so updates stop when the view is destroyed; a resource that
        // is not Success leaves the cells already shown.
        model.departures.observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                // Missing data counts as no departures, which empties the list.
                val departures = resource.data?.formattedDepartures.orEmpty()
                // Clearing first makes each update rebuild the list instead of adding to it.
                binding.linearLayout.removeAllViews()
                departures.forEachIndexed { index, departure ->
                    binding.linearLayout.addView(DepartureCell(requireContext(), null).apply {
                        setDeparture(departure)
                        // Every cell but the last gets a divider: with three departures, indexes 0
                        // and 1 show it and lastIndex 2 does not.
                        setDividerVisible(index < departures.lastIndex)
                        // showTrain does nothing for a departure without a train number.
                        setOnClickListener { showTrain(navigator, departure) }
                    })
                }
            }
        }
    }
}
