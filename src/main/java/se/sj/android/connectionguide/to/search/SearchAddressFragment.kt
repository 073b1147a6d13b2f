// Written from its injector, component, closures, adapter and view: the address search of the connection guide.
package se.sj.android.connectionguide.to.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.ErrorUtils
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.BaseFragment
import se.sj.android.util.NewFragmentScopedLocationManager
import se.sj.android.util.SimpleTextWatcher

/**
 * Typing queries the Places autocomplete service, while an empty field shows recent addresses
 * instead. Picking a result or the current position gives the presenter a PersistableAddress, and
 * finish returns the chosen address to the calling activity.
 */
internal class SearchAddressFragment : BaseFragment(), SearchAddressView, SearchAddressAdapter.FragmentListener {

    @Inject
    lateinit var presenter: SearchAddressPresenter

    @Inject
    lateinit var locationManager: NewFragmentScopedLocationManager

    /**
     * Read lazily from the arguments set by newInstance; the !! throws if the fragment was built
     * without them. onAttach already needs it to build the Dagger component.
     */
    private val parameter: SearchAddressParameter by lazy {
        requireArguments().getParcelable<SearchAddressParameter>(ARG_PARAMETER)!!
    }

    private val binding by viewBinding(SearchAddressFragmentBindingClosure2)

    private lateinit var adapter: SearchAddressAdapter

    /**
     * requireContext throws if the fragment is not attached, so the client is first created on the
     * first search or place fetch.
     */
    private val placesClient: PlacesClient by lazy { Places.createClient(requireContext()) }

    /** One autocomplete session: the predictions and the place fetched from one of them. */
    private val sessionToken = AutocompleteSessionToken.newInstance()

    /**
     * Runs a search on every edit, including text set by setCurrentAddress. Trimming means a field
     * holding only spaces counts as empty.
     */
    private val textWatcher = object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable) {
            search(s.toString().trim())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens in onAttach so that presenter and locationManager are set before
        // onCreate binds the presenter.
        DaggerSearchAddressComponent.builder()
            .parameter(parameter)
            .context(context)
            .fragment(this)
            .sjComponent(SJApplication.getSjComponent(context))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter's state is kept in the saved-state registry under this key.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_search_address, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            commonInitToolbar(toolbar, appBarLayout, emptyTitle = true)
            // Paired with the removal in onDestroyView, because the watcher is a field and
            // outlives each view.
            searchField.addTextChangedListener(textWatcher)

            // Rebuilt with each view; search uses this lateinit field, so no search may run before
            // this line.
            adapter = SearchAddressAdapter(recyclerView.context, this@SearchAddressFragment)
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }
        setupTouchHelper()
    }

    private fun setupTouchHelper() {
        // Swipe handling on the list, given the text of the delete action.
        ItemTouchHelper(
            SearchAddressFragmentSetupTouchHelperClosure(this, requireContext(), getString(R.string.general_delete_action)),
        ).attachToRecyclerView(binding.recyclerView)
    }

    override fun onStart() {
        super.onStart()
        // Restarted on every onStart, with no rationale or denied-permission dialogs configured.
        locationManager.start(NewFragmentScopedLocationManager.Config(permissionRationaleConfig = null, permissionDeniedConfig = null))
    }

    private fun search(query: String) {
        // An empty query sends no request: it clears the earlier results and brings back the
        // recent list. For example, deleting "Main" back to "" shows the recent searches again.
        adapter.showRecentSearches = query.isEmpty()
        if (query.isEmpty()) {
            adapter.searchItems = emptyList()
            return
        }
        // Every request uses the fragment's single session token, so all predictions and place
        // fetches in this fragment's lifetime fall in one session.
        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(sessionToken)
            .setQuery(query)
            .build()
        // Predictions carry no coordinates, so each item gets null latitude and longitude, and
        // picking one makes onAddressClicked fetch the place. A failure goes to the shared error
        // handler and leaves the previous results on screen.
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                adapter.searchItems = response.autocompletePredictions.map { prediction ->
                    SearchAddressItem(
                        title = prediction.getPrimaryText(null).toString(),
                        subTitle = prediction.getSecondaryText(null).toString(),
                        placeId = prediction.placeId,
                        latitude = null,
                        longitude = null,
                    )
                }
            }
            .addOnFailureListener { ErrorUtils.onRxError(it) }
    }

    override fun setCurrentAddress(currentAddress: String?) {
        // This fires the text watcher, so setting an address also starts a search for it.
        binding.searchField.setText(currentAddress)
    }

    override fun setRecentAddresses(addresses: List<SearchAddressItem>) {
        adapter.recentSearchItems = addresses
    }

    override fun showRecentSearches(show: Boolean) {
        adapter.showRecentSearches = show
    }

    override fun finish(selectedAddress: PersistableAddress) {
        requireActivity().run {
            // Returns the address to the calling activity in this extra and closes the whole
            // activity, not just this fragment.
            setResult(Activity.RESULT_OK, Intent().putExtra("se.sj.android.intent.extra.SELECTED_ADDRESS", selectedAddress))
            finish()
        }
    }

    override fun onCurrentPositionClicked() {
        // Tells the location manager that the user asked for their location, then takes only the
        // first location fix. The collection is cancelled with the lifecycle scope if the fragment
        // is destroyed first.
        locationManager.notifyUsersWantsLocationFeature()
        lifecycleScope.launch {
            locationManager.observeLocation().take(1).collect(SearchAddressFragmentOnCurrentPositionClickedClosure1x1(this@SearchAddressFragment))
        }
    }

    override fun onAddressClicked(addressItem: SearchAddressItem) {
        val latitude = addressItem.latitude
        val longitude = addressItem.longitude
        // Items without a place id are ignored.
        val placeId = addressItem.placeId ?: return
        // Both coordinates are needed. An item with only one of them is treated like a prediction,
        // and its place is fetched.
        if (latitude != null && longitude != null) {
            // A recent address already carries its coordinates.
            presenter.storeAddress(
                PersistableAddress(placeId, parameter.journeyId, latitude, longitude, addressItem.title, addressItem.subTitle),
            )
        } else {
            // Asks only for the id, location, display name and address components, under the same
            // session token as the predictions.
            val request = FetchPlaceRequest.builder(placeId, PLACE_FIELDS)
                .setSessionToken(sessionToken)
                .build()
            // The stored address takes its subtitle from the clicked item, not from the fetched
            // place.
            placesClient.fetchPlace(request)
                .addOnSuccessListener { response ->
                    presenter.storeAddress(response.place.toPersistableAddress(parameter.journeyId, addressItem.subTitle))
                }
                .addOnFailureListener { ErrorUtils.onRxError(it) }
        }
    }

    override fun showEmptyState() {
        binding.emptyState.visibility = View.VISIBLE
    }

    override fun hideEmptyState() {
        binding.emptyState.visibility = View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Also forwarded to the location manager so it can complete its own permission request.
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Also forwarded to the location manager.
        locationManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        binding.searchField.removeTextChangedListener(textWatcher)
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"

        private val PLACE_FIELDS = listOf(Place.Field.ID, Place.Field.LOCATION, Place.Field.DISPLAY_NAME, Place.Field.ADDRESS_COMPONENTS)

        fun newInstance(parameter: SearchAddressParameter): SearchAddressFragment =
            SearchAddressFragment().apply {
                // Stored as a parcelable argument, so the parameter is restored along with the
                // fragment.
                arguments = Bundle().apply { putParcelable(ARG_PARAMETER, parameter) }
            }
    }
}
