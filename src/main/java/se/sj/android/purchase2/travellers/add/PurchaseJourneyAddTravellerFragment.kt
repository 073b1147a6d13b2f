/*
 * Shows the travellers that can be added to a purchase journey and sends the user's choices to the
 * presenter or the parent travellers fragment. The injected presenter pushes the list through
 * onTravellersUpdated. Swipes, taps and results from the edit screen go back to the presenter. The
 * enter transition is held back until the first list arrives. The edit screen replaces this one in
 * the shared fragment container, with a shared element when a row was tapped. Adding a brand-new
 * traveller works only after onNewTravellerParameterUpdated has supplied a template.
 */
package se.sj.android.purchase2.travellers.add

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.Explode
import androidx.transition.Fade
import com.melsanor.apputils.appcompat.ui.AccelerationCurve
import com.melsanor.apputils.appcompat.ui.DecelerationCurve
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.concurrent.ThreadUtils
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.databinding.FragmentPurchaseJourneyAddTravellerBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.travellers.AddableTraveller
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersFragment
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersParameter
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersSubFragment
import se.sj.android.purchase2.travellers.purchaseJourneyTravellersComponent
import se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditCallback
import se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerFragment
import se.sj.android.purchase2.ui.RemoveDrawingItemTouchHelperCallback
import se.sj.android.ui.BaseFragment
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

class PurchaseJourneyAddTravellerFragment :
        BaseFragment(),
        PurchaseJourneyTravellersSubFragment,
        PurchaseJourneyAddTravellerView,
        PurchaseJourneyAddTravellerAdapter.Listener,
        PurchaseJourneyEditCallback {

    companion object {
        fun newInstance(): PurchaseJourneyAddTravellerFragment {
            return PurchaseJourneyAddTravellerFragment()
        }
    }

    @Inject lateinit var presenter: PurchaseJourneyAddTravellerPresenter
    private val binding by viewBinding(FragmentPurchaseJourneyAddTravellerBinding::bind)
    private val adapter: PurchaseJourneyAddTravellerAdapter
        get() = binding.recyclerView.adapter as PurchaseJourneyAddTravellerAdapter

    /**
     * Set when onViewCreated postpones the enter transition, and read by onTravellersUpdated to
     * decide whether to start the postponed transitions.
     */
    private var hasPendingTransition = false
    /**
     * Template for a brand-new traveller, supplied by the presenter. While it is null,
     * onAddNewTraveller does nothing.
     */
    private var newTravellerParameter: PurchaseJourneyTravellerParameter? = null

    override fun getAnalyticsViewName(): String =
        "VIEW_PURCHASE_JOURNEY_SELECT_TRAVELLER"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so the presenter is injected before onCreate binds it. The cast assumes
        // the travellers component was built with an Add parameter; any other parameter throws a
        // ClassCastException.
        purchaseJourneyTravellersComponent
                .addTravellerComponentBuilder()
                .provideParameter(purchaseJourneyTravellersComponent.parameter as PurchaseJourneyTravellersParameter.Add)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle and keeps its state in the saved state
        // registry under this key.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
        @Suppress("LeakingThis")
        sharedElementReturnTransition = AutoTransition()
        // Rows explode out when the edit screen replaces this one and fade back in when it
        // returns, each animation taking 250 ms.
        exitTransition = Explode().apply {
            duration = 250L
            interpolator = AccelerationCurve
        }
        @Suppress("LeakingThis")
        reenterTransition = Fade().apply {
            duration = 250L
            interpolator = DecelerationCurve
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_purchase_journey_add_traveller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbarAsFullScreenDialogActionBar(binding.toolbar)
        commonInitToolbar(
                toolbar = binding.toolbar,
                appBarLayout = binding.appbarLayout
        )
        @Suppress("DEPRECATION")
        binding.toolbar.handleUpAsBack()

        @Suppress("LeakingThis")
        postponeEnterTransition()
        hasPendingTransition = true

        // The adapter property casts whatever adapter the RecyclerView holds, so this assignment
        // must happen before any onTravellersUpdated call.
        binding.recyclerView.adapter = PurchaseJourneyAddTravellerAdapter(binding.recyclerView.context, this)
        val callback: ItemTouchHelper.Callback =
                object : RemoveDrawingItemTouchHelperCallback(binding.recyclerView.context, requireContext().getString(R.string.general_delete_action)) {
                    override fun getMovementFlags(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder
                    ): Int {
                        // Only removable traveller rows can be swiped, in either horizontal
                        // direction. Drag flags are 0, so onMove is never reached.
                        return if (viewHolder is TravellerViewHolder && viewHolder.item.traveller.canRemove) {
                            makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
                        } else 0
                    }

                    override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                    ): Boolean {
                        throw UnsupportedOperationException()
                    }

                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        // This cast holds because getMovementFlags gives swipe flags only to
                        // TravellerViewHolder rows.
                        presenter.deleteTraveller((viewHolder as TravellerViewHolder).item.traveller.parameter.id)
                    }
                }

        ItemTouchHelper(callback).attachToRecyclerView(binding.recyclerView)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Request a layout pass once the restored state has been applied
        ThreadUtils.defer {
            view?.requestLayout()
        }
    }

    override fun onTravellerDeleted(undo: () -> Unit) {
        // The presenter supplies undo, and the snackbar's action calls it while the short-lived
        // message is on screen.
        Snackbar
                .make(
                        binding.coordinatorLayout,
                        R.string.purchase_removedTravellerSnackbar_label,
                        Snackbar.LENGTH_SHORT
                )
                .setAction(R.string.general_undo_action) { undo() }
                .show()
    }

    override fun onTravellersUpdated(travellers: ImmutableList<AddableTraveller>) {
        adapter.travellers = travellers
        // Both this fragment's and the parent's postponed transitions are started, because the
        // parent's enter transition also waits for this list.
        if (hasPendingTransition) {
            parentFragment?.startPostponedEnterTransition()
            startPostponedEnterTransition()
        }
    }

    override fun onNewTravellerParameterUpdated(newTravellerParameter: PurchaseJourneyTravellerParameter) {
        this.newTravellerParameter = newTravellerParameter
    }

    override fun onEditTravellerClicked(viewHolder: TravellerViewHolder, traveller: AddableTraveller) {
        showEditTraveller(
                sharedView = viewHolder.itemView,
                parameter = PurchaseJourneyTravellersParameter.Edit(traveller.parameter, PurchaseJourneyTravellersParameter.Edit.Mode.ADD)
        )
    }

    private fun showEditTraveller(sharedView: View?, parameter: PurchaseJourneyTravellersParameter.Edit) {
        // Returns without navigating when the fragment is no longer attached to a fragment
        // manager.
        val fm = fragmentManager ?: return
        val fragment = PurchaseJourneyEditTravellerFragment.newInstance(parameter)
        // Sets this fragment as the edit screen's target so the edit screen can reach it through
        // PurchaseJourneyEditCallback.
        fragment.setTargetFragment(this, 0)
        // The transaction goes on the back stack so Back returns to this list. Reordering is
        // allowed so postponed and shared-element transitions can run.
        fm.beginTransaction()
                .setReorderingAllowed(true)
                .addToBackStack(null)
                .apply { if (sharedView != null) addSharedElement(sharedView, sharedView.transitionName) }
                .replace(R.id.fragment_container, fragment)
                .commit()
    }

    override fun onAddNewTraveller() {
        // The elvis return leaves the whole method before any navigation when no new-traveller
        // template has arrived yet.
        showEditTraveller(
                sharedView = null,
                parameter = PurchaseJourneyTravellersParameter.Edit(
                        traveller = newTravellerParameter ?: return,
                        mode = PurchaseJourneyTravellersParameter.Edit.Mode.NEW
                )
        )
    }

    override fun onAddTravellerClicked(viewHolder: TravellerViewHolder, traveller: AddableTraveller) {
        // The presenter is told first, and then the parent receives the traveller's parameter. The
        // parent must be a PurchaseJourneyTravellersFragment, or the cast throws.
        presenter.onTravellerAdded(traveller)
        (parentFragment as PurchaseJourneyTravellersFragment).onTravellerSaved(traveller.parameter)
    }

    override fun onDeleteTraveller(travellerId: String) {
        // Pops the edit screen synchronously first, so this fragment's view is showing again when
        // the presenter handles the deletion.
        fragmentManager?.popBackStackImmediate()
        presenter.deleteTraveller(travellerId)
    }
}
