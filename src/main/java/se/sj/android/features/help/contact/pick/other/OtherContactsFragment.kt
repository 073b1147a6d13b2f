/*
 * Shows a bottom sheet with two ways to reach customer service, calling or emailing, and attaches
 * a case message passed in through show(). Dagger injects the presenter and analytics in onAttach,
 * before onCreate binds the presenter to the lifecycle. The presenter then loads customer data and
 * calls showContactOptions, which fills the adapter with a dial item and an email chooser item.
 * Tapping an item opens its intent and logs the chosen method. The message is kept across
 * recreation through the saved instance state bundle.
 */
package se.sj.android.features.help.contact.pick.other

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.app.ShareCompat
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.ui.tryOpen
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import se.sj.android.analytics.LegacyEvent
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.ComponentProvider
import se.sj.android.extensions.viewBinding
import se.sj.android.features.help.HelpComponent
import se.sj.android.features.help.R
import se.sj.android.features.help.contact.pick.other.adapter.ContactAdapter
import se.sj.android.features.help.contact.pick.other.adapter.ContactItem
import se.sj.android.features.help.contact.pick.other.adapter.ContactViewHolder
import se.sj.android.features.help.databinding.HelpFragmentPickContactOtherContactsBinding
import se.sj.android.presentation.Names

class OtherContactsFragment : BottomSheetDialogFragment(), OtherContactsView {

    private val binding by viewBinding(HelpFragmentPickContactOtherContactsBinding::bind)

    @Inject lateinit var presenter: OtherContactsPresenter
    @Inject lateinit var sjAnalytics: SJAnalytics
    /**
     * Created in onCreate, before any view exists. The same instance is attached to the
     * RecyclerView in onViewCreated each time the view is built, so its items outlive view
     * recreation.
     */
    private lateinit var adapter: ContactAdapter
    /**
     * Set by show() and restored from saved state; showContactOptions reads it, so opening the sheet through super.show
     * directly leaves it uninitialised and throws.
     */
    private lateinit var message: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the message only when the key is present. Otherwise the field keeps whatever
        // show() set, or stays uninitialised.
        savedInstanceState?.getString("other_contacts_message")?.let { message = it }
        setupAdapter()
        // Needs the presenter to be injected already. onAttach runs before onCreate, so the
        // injection there meets this requirement.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onAttach(context: Context) {
        // The application context must implement ComponentProvider; if it doesn't, the cast throws
        // before anything is injected.
        super.onAttach(context)
        (requireActivity().applicationContext as ComponentProvider)
            .provideComponent(HelpComponent::class.java)
            .otherContactsComponentBuilder()
            .build()
            .inject(this)
    }

    private fun setupAdapter() {
        adapter = ContactAdapter(requireContext())
        adapter.setItemClickListener(object : RecyclerViewItemClickListener<ContactViewHolder> {

            override fun onItemClicked(holder: ContactViewHolder) {
                // Finds the tapped item by the holder's adapter position in the adapter's item
                // list.
                val item = adapter.items[(holder as ContactViewHolder).adapterPosition] as ContactItem
                requireContext().tryOpen(item.action.intent)
                // Logs only the two action kinds built in showContactOptions. Each tap sends both
                // a legacy event and a contact-method event.
                when (item.action) {
                    is ContactAction.CallAction -> {
                        sjAnalytics.logLegacyEvent(
                            LegacyEvent(
                                category = "help_contact_option_select",
                                action = "call"
                            )
                        )
                        sjAnalytics.onContactMethodSelected(
                            SJAnalytics.ContactMethod.Call
                        )
                    }
                    is ContactAction.EmailAction -> {
                        sjAnalytics.logLegacyEvent(
                            LegacyEvent(
                                category = "help_contact_option_select",
                                action = "email"
                            )
                        )
                        sjAnalytics.onContactMethodSelected(
                            SJAnalytics.ContactMethod.Email
                        )
                    }
                }
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The guard is needed because message is set only by show() or a restore. Without it,
        // saving a sheet that was never opened through show() would throw.
        if (::message.isInitialized) outState.putString("other_contacts_message", message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.help_fragment_pick_contact_other_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Replaces the adapter's items each time it is called. There is always one call item followed
     * by one email item.
     */
    override fun showContactOptions(customerData: CustomerData) {
        val items = mutableListOf<ContactItem>()
        items += ContactItem(
            icon = R.drawable.help_ic_phone_24dp,
            text = getString(R.string.help_contact_us_call_us),
            action = ContactAction.CallAction(
                Intent().apply {
                    action = Intent.ACTION_DIAL
                    // Builds a tel: URI from the customer service number. ACTION_DIAL opens the
                    // dialer with the number filled in and does not place the call.
                    data = Uri.fromParts("tel", getString(R.string.customer_service_phone), null)
                }
            )
        )
        items += ContactItem(
            icon = R.drawable.help_ic_email_24dp,
            text = getString(R.string.help_contact_us_email_us),
            action = ContactAction.EmailAction(
                customerData.asEmailIntent(requireContext(), message)
            )
        )
        adapter.setItems(items)
    }

    /**
     * Sets message before showing. If the manager is null, the message is still stored but no
     * sheet appears. Callers that pass no message get an empty case line in the email.
     */
    fun show(fragmentManager: FragmentManager?, tag: String?, message: String = "") {
        this.message = message
        if (fragmentManager != null) {
            super.show(fragmentManager, tag)
        }
    }

    companion object {

        fun newInstance(): OtherContactsFragment {
            return OtherContactsFragment()
        }
    }
}

// The context has to be an Activity, since the chooser is built through ShareCompat.
private fun CustomerData.asEmailIntent(context: Context, message: String): Intent {
    // Casts the context to Activity because ShareCompat's builder here takes an Activity. The
    // sheet's context must therefore be an Activity.
    val builder = ShareCompat.IntentBuilder.from(context as Activity).apply {
        setType("text/html")
        addEmailTo(context.getString(R.string.help_customer_service_email_address))
    }
    // The subject is empty for a logged-out user. When logged in, it is the order id, a space,
    // then the formatted name; for example, order id ABC123 gives "ABC123 " followed by the
    // formatted name.
    val customerOrOrderId = buildString {
        if (isLoggedIn) {
            append(orderId)
            append(" ")
            append(Names.format(name))
        }
    }
    builder.setSubject(
        customerOrOrderId
    )
    // The body is an intro and a form description, each followed by a blank line, then one
    // labelled line each for name, order id, card number, phone, app ("v" + version + " " +
    // device) and case message. Empty fields still produce their label.
    builder.setText(
        context.getString(R.string.help_contact_us_email_intro) + "\n\n" +
            context.getString(R.string.help_contact_us_email_form_description) + "\n\n" +
            context.getString(R.string.help_contact_us_email_name_label, name) + "\n" +
            context.getString(R.string.help_contact_us_email_order_id_label, orderId) + "\n" +
            context.getString(R.string.help_contact_us_email_prio_number_label, loyaltyCardNumber) + "\n" +
            context.getString(R.string.help_contact_us_email_phone_label, phone) + "\n" +
            context.getString(R.string.help_contact_us_email_app_label, "v" + appVersion + " " + device) + "\n" +
            context.getString(R.string.help_contact_us_email_case_label, message)
    )
    // Wraps the send intent in a chooser so the user picks the email app.
    val intent = builder.createChooserIntent()
    return intent
}
