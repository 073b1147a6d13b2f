/*
 * Shows a list of departures in a vertical RecyclerView. Items passed to update are kept in a
 * field, so a list that arrives before the view exists is handed to the adapter once onViewCreated
 * builds it. Later updates go straight to the current adapter.
 */
package se.sj.android.connectionguide.from

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import se.sj.android.R
import se.sj.android.connectionguide.from.view.DepartureAdapter
import se.sj.android.connectionguide.from.view.DepartureItem
import se.sj.android.databinding.FragmentStationInfoListBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment

class DeparturesListFragment : BaseFragment() {

	private val binding by viewBinding(FragmentStationInfoListBinding::bind)

	/**
	 * Last list passed to update, or null until update is first called.
	 */
	private var items: List<DepartureItem>? = null
	var adapter: DepartureAdapter? = null

	override fun onCreateView(
			inflater: LayoutInflater,
			parent: ViewGroup?,
			savedInstanceState: Bundle?): View {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_station_info_list, parent, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.recyclerView.layoutManager = LinearLayoutManager(context)

		// A new adapter is made each time the view is created, then refilled from items, so a
		// recreated view shows the latest list again.
		adapter = DepartureAdapter(requireContext())
		binding.recyclerView.adapter = adapter
		// Set items
		if (items != null && adapter != null) {
			adapter?.setDepartures(items!!)
		}
	}

	fun update(newItems: List<DepartureItem>) {
		items = newItems
		adapter?.setDepartures(items!!)
	}

	companion object {

		fun newInstance(): DeparturesListFragment {
			val fragment = DeparturesListFragment()
			fragment.arguments = Bundle()
			return fragment
		}
	}
}
