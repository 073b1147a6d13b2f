/*
 * Shows the logged-in customer's profile as a list, lets the user switch to an edit mode and sends
 * the edits to the customer API. The list adapter reads and writes the shared adapter state held
 * in CustomerProfileState, so customer updates and edits flow through that one object. onStart
 * subscribes to the logged-in customer and restarts an interrupted save when its progress dialog
 * is still present. save builds a request from the stored customer plus the edited fields, shows a
 * progress dialog and, on success, writes the server's customer back to the account manager and
 * leaves edit mode.
 */
package se.sj.android.account.customerprofile

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.common.util.Optional
import com.melsanor.apputils.recyclerview.RecyclerViewItemLongClickListener
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.parcelize.Parcelize
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.ErrorUtils
import se.sj.android.api.parameters.CustomerInformationParameter
import se.sj.android.api.services.CustomerApiService
import se.sj.android.databinding.FragmentCustomerProfileBinding
import se.sj.android.extensions.getDrawable
import se.sj.android.extensions.hideKeyboard
import se.sj.android.extensions.viewBinding
import se.sj.android.ui.FragmentState
import se.sj.android.ui.InputFieldViewHolder
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.ui.StatefulBaseFragment

class CustomerProfileFragment : StatefulBaseFragment<CustomerProfileFragment.CustomerProfileState>() {

    private lateinit var adapter: CustomerProfileAdapter
    private lateinit var service: CustomerApiService
    private val binding by viewBinding(FragmentCustomerProfileBinding::bind)

    override fun createNewState() = CustomerProfileState(CustomerProfileAdapterState())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The fragment instance is retained across configuration changes, so the service and the
        // state object survive them.
        retainInstance = true
        service = SJApplication.getCustomerApiService(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_customer_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.editButton.setOnClickListener { onEdit() }

        binding.saveButton.setOnClickListener { save() }

        commonInitToolbar(binding.toolbar, binding.appbar)

        // The adapter is given the same adapter state object the fragment state holds, so changes
        // made through state.adapterState are what the list shows.
        adapter = CustomerProfileAdapter(binding.recyclerView.context, state.adapterState)
        adapter.setItemLongClickListener(
            object : RecyclerViewItemLongClickListener<RecyclerView.ViewHolder> {
                // Long-pressing an input field copies its value to the clipboard, labelled with
                // the field's title, and confirms with a snackbar. Returning true consumes the
                // event, while any other view holder returns false.
                override fun onItemLongClicked(viewHolder: RecyclerView.ViewHolder): Boolean {
                    if (viewHolder is InputFieldViewHolder) {
                        // Clears the pressed state on the long-pressed row.
                        viewHolder.itemView.isPressed = false
                        val position = viewHolder.adapterPosition
                        val title = getString(state.adapterState.getTitle(position))
                        val value = state.adapterState.getValue(requireContext(), position)
                        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(title, value))
                        Snackbar.make(binding.coordinatorLayout, R.string.general_textCopied_label, Snackbar.LENGTH_SHORT).show()
                        return true
                    }
                    return false
                }
            }
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        SJApplication.getAccountManager(requireContext()).run {
            updateCustomerDetails()
            // A present value refreshes the adapter state. An absent one means there is no
            // logged-in customer, so the activity is closed. The subscription is disposed when the
            // fragment stops.
            observeLoggedInCustomer().subscribe(
                {
                    if (it is Optional.Present) {
                        state.adapterState.update(requireContext(), it.value!!)
                    } else {
                        requireActivity().finish()
                    }
                },
                { ErrorUtils.onRxError(it) }
            ).disposeOnStop()
        }
        // The literal matches TAG_FRAGMENT_PROGRESS. save's request is disposed on stop but its
        // dialog stays, so finding the dialog here means a save was cut off and it is issued
        // again.
        val progressFragment = parentFragmentManager.findFragmentByTag("fragment_progress")
        if (progressFragment != null) {
            save()
        }
    }

    private fun onEdit() {
        binding.editButton.visibility = View.GONE
        binding.saveButton.visibility = View.VISIBLE
        binding.toolbar.run {
            setTitle(R.string.account_customerProfileActivityTitleActionMode_label)
            navigationIcon = getDrawable(R.drawable.ic_clear_white_24dp)
            navigationContentDescription = getString(R.string.general_close_voice)
        }
        state.adapterState.setIsEditing(requireContext(), true)
        SJApplication.getAnalytics(requireContext()).viewDisplayed("VIEW_CUSTOMER_PROFILE_EDIT")
    }

    private fun save() {

        // Requires the adapter state to already hold a customer, or the !! throws.
        val originalParameter = CustomerInformationParameter(state.adapterState.customer!!)
        // The copy keeps id and personName from the stored customer and passes email as it is. A
        // null work email, mobile or phone is sent as an empty string.
        val updatedParameter = originalParameter.run {
            copy(
                id = id,
                personName = personName,
                email = state.adapterState.email,
                emailWork = state.adapterState.emailWork ?: "",
                mobilePhoneNumber = state.adapterState.mobile ?: "",
                phoneNumber = state.adapterState.phone ?: ""
            )
        }

        val progressFragment = parentFragmentManager.findFragmentByTag(TAG_FRAGMENT_PROGRESS)
        // A dialog is only created when none exists, so a save restarted from onStart reuses the
        // dialog left from the first attempt.
        if (progressFragment == null) {
            ProgressDialogFragment.Builder(requireContext())
                .setCancelable(false)
                .setMessage(R.string.account_savingProfile_label)
                .build()
                .showAllowingStateLoss(parentFragmentManager, TAG_FRAGMENT_PROGRESS)
        }

        val disposable = service
            .putCustomerInformation(state.adapterState.customer!!.id, updatedParameter)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEvent { _, _ ->
                (parentFragmentManager.findFragmentByTag(TAG_FRAGMENT_PROGRESS) as ProgressDialogFragment).dismissAllowingStateLoss()
            }
            .doOnError { ErrorUtils.onRxError(it) }
            .subscribe(
                {
                    // The returned customer is merged into the logged-in customer. That customer
                    // is what the observer set up in onStart listens to.
                    SJApplication.getAccountManager(requireContext()).modifyLoggedInCustomer { customer -> customer.withCustomer(it) }
                    setViewState()
                    state.adapterState.setIsEditing(requireContext(), false)
                },
                this::showError
            )
        // Disposed on stop. A save still running at that point is redone in onStart, through the
        // dialog check.
        disposeOnStop(disposable)
    }

    override fun onBackPressed(): Boolean {
        // Back while editing leaves edit mode without calling save and consumes the press.
        // Otherwise the base class handles it.
        return if (state.adapterState.isEditing) {
            setViewState()
            state.adapterState.setIsEditing(requireContext(), false)
            true
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Restores the viewing controls: hides the keyboard, shows the edit button instead of save and
     * puts back the back-arrow icon.
     */
    private fun setViewState() {
        requireView().hideKeyboard()
        binding.editButton.visibility = View.VISIBLE
        binding.saveButton.visibility = View.GONE
        binding.toolbar.navigationIcon = getDrawable(R.drawable.ic_arrow_back_black_24dp)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is rebuilt in every onViewCreated while the state outlives the view, so each
        // old adapter is destroyed with its view.
        adapter.destroy()
    }

    companion object {
        private const val TAG_FRAGMENT_PROGRESS = "fragment_progress"
    }

    @Parcelize
    data class CustomerProfileState(val adapterState: CustomerProfileAdapterState) : FragmentState(), Parcelable
}
