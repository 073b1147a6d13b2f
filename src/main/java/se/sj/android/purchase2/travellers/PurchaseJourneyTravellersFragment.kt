/*
 * Hosts the add or edit traveller step inside the purchase journey. The factory functions put a
 * PurchaseJourneyTravellersParameter into the arguments; onAttach turns it into a subcomponent
 * that injects the presenter, and onCreate binds that presenter. showAddView and showEditView swap
 * the child screen in one container, while the callbacks report saved, cancelled or deleted
 * travellers to the target fragment as result codes with an intent.
 */
package se.sj.android.purchase2.travellers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.purchase2.PurchaseJourneyFragment
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.purchaseJourneyComponent
import se.sj.android.purchase2.travellers.add.PurchaseJourneyAddTravellerFragment
import se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditCallback
import se.sj.android.purchase2.travellers.edit.PurchaseJourneyEditTravellerFragment
import se.sj.android.ui.BaseFragment
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

class PurchaseJourneyTravellersFragment : BaseFragment(), PurchaseJourneyFragment.SubFragment, PurchaseJourneyTravellersView, PurchaseJourneyEditCallback {
    /**
     * Built in onAttach; reading it before then throws, so children may use it only after this
     * fragment has attached.
     */
    lateinit var component: PurchaseJourneyTravellersComponent

    @Inject
    lateinit var presenter: PurchaseJourneyTravellersPresenter

    private lateinit var parameter: PurchaseJourneyTravellersParameter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if the fragment wasn't created through addTraveller or editTraveller, since only
        // they set this key.
        parameter = requireArguments().getParcelable("se.sj.android.extra.PARAMETER")!!
        component = purchaseJourneyComponent.purchaseJourneyTravellersComponentBuilder()
            .parameter(parameter)
            .build()
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle and saves its state under this registry
        // key.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.fragment_purchase_journey_travellers,
            container,
            false
        )
    }

    override fun showAddView() {
        showFragment(PurchaseJourneyAddTravellerFragment.newInstance())
    }

    override fun showEditView(parameter: PurchaseJourneyTravellersParameter.Edit) {
        showFragment(PurchaseJourneyEditTravellerFragment.newInstance(parameter))
    }

    private fun showFragment(fragment: Fragment) {
        // Replace removes whatever sits in the container, and commitNow applies it synchronously,
        // so the child exists when this returns.
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment, "travellers").commitNow()
    }

    /**
     * Returns the traveller with RESULT_CANCELED (0) so the target can tell a cancel from a save,
     * which uses RESULT_OK (-1).
     */
    fun onEditCancelled(traveller: PurchaseJourneyTravellerParameter) {
        val intent = Intent().putExtra("se.sj.android.intent.extra.TRAVELLER", traveller)
        notifyTargetFragment(Activity.RESULT_CANCELED, intent)
    }

    fun onTravellerSaved(traveller: PurchaseJourneyTravellerParameter) {
        val intent = Intent().putExtra("se.sj.android.intent.extra.TRAVELLER", traveller)
        notifyTargetFragment(Activity.RESULT_OK, intent)
    }

    /**
     * Sends only the id with RESULT_DELETED; its value 1 equals RESULT_FIRST_USER, so it doesn't
     * collide with RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    override fun onDeleteTraveller(travellerId: String) {
        val intent = Intent().putExtra("se.sj.android.intent.extra.TRAVELLER_ID", travellerId)
        notifyTargetFragment(RESULT_DELETED, intent)
    }

    companion object {
        const val RESULT_DELETED = 1

        fun addTraveller(excludedTravellers: Iterable<PurchaseJourneyTravellerParameter>): PurchaseJourneyTravellersFragment {
            val fragment = PurchaseJourneyTravellersFragment()
            // A one-entry bundle holding an Add parameter, with the excluded travellers copied
            // into an immutable list.
            fragment.arguments = Bundle(1).apply { putParcelable("se.sj.android.extra.PARAMETER", PurchaseJourneyTravellersParameter.Add(excludedTravellers.toImmutableList())) }
            return fragment
        }

        fun editTraveller(traveller: PurchaseJourneyTravellerParameter): PurchaseJourneyTravellersFragment {
            val fragment = PurchaseJourneyTravellersFragment()
            fragment.arguments = Bundle(1).apply { putParcelable("se.sj.android.extra.PARAMETER", PurchaseJourneyTravellersParameter.Edit(traveller, PurchaseJourneyTravellersParameter.Edit.Mode.EDIT)) }
            return fragment
        }
    }
}

/**
 * Lets a child fragment get its parent's subcomponent; the cast throws if the child has no parent
 * or the parent is not a PurchaseJourneyTravellersFragment.
 */
val <F> F.purchaseJourneyTravellersComponent: PurchaseJourneyTravellersComponent
    where F : Fragment, F : PurchaseJourneyTravellersSubFragment
    get() = (parentFragment as PurchaseJourneyTravellersFragment).component
