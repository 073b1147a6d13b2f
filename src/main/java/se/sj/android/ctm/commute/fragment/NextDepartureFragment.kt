// Written from NextDepartureFragment_MembersInjector, DaggerCTMComponent and CTMFragment: the commute card's next departure; one card; a tap opens the train.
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
import se.sj.android.databinding.FragmentNextDepartureBinding
import se.sj.android.extensions.viewBinding

class NextDepartureFragment : AbstractCTMDetailFragment() {
    @Inject lateinit var navigator: Navigator

    private val binding by viewBinding(FragmentNextDepartureBinding::bind)
    private lateinit var model: CTMModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected in onCreate so navigator is ready before the card can be tapped.
        DaggerCTMComponent.builder()
            .context(requireContext())
            .sjComponent(sjComponent)
            .build()
            .inject(this)
        // requireActivity throws if the fragment is not attached; the model comes from the
        // activity, as in DeparturesFragment.
        model = CTMModel.getModelByActivityScope(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_next_departure, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view lifecycle so the card is not touched after the view is gone.
        model.nextDeparture.observe(viewLifecycleOwner) { departure ->
            if (departure != null) {
                with(binding.nextDepartureCard) {
                    setDeparture(departure)
                    // The listener is replaced on every update, so a tap opens the train of the
                    // latest departure, if it has a train number.
                    setOnClickListener { showTrain(navigator, departure) }
                }
            }
        }
    }
}
