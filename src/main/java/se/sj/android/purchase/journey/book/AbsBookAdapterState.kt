/*
 * Holds the rows shown on the booking screens, together with the contact-information and terms
 * input behind them, and writes that input to a Parcel. setBooking supplies the order, the payment
 * order and the payment rules, fills the contact defaults once, and calls the subclass's
 * rebuildItems. rebuildItems builds the rows with addContactInformationItems and
 * addTermsAndPayItems. onAttached rebuilds the rows again, because items and the booking objects
 * are transient and are not parcelled. Validation walks items through isFieldValid and
 * isContactInfoFieldValid, which read paymentRule, so a rule with contact information must be set
 * before email or phone rows are checked. Row changes are reported through the AdapterState notify
 * methods.
 */
package se.sj.android.purchase.journey.book

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.util.hasContent
import com.melsanor.apputils.recyclerview.AdapterState
import se.sj.android.CommonSingletonProvider
import se.sj.android.SJApplication
import se.sj.android.api.flows.AbsBookingResult
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.objects.PaymentRules
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.PaymentOrderParameter
import se.sj.android.purchase.SpaceItem
import se.sj.android.purchase.Traveller

/**
 * Adapter state for the "book" screens.
 */
abstract class AbsBookAdapterState : AdapterState, Parcelable {

    //region Items
    @Transient
    lateinit var order: SJAPIOrder
    @Transient
    lateinit var paymentOrder: PaymentOrder
    /**
     * Like order and paymentOrder, paymentRules is transient, so after a restore it stays null
     * until setBooking runs; addTermsAndPayItems needs it to be non-null whenever there is no
     * fast-track rule.
     */
    @JvmField
    @Transient
    var paymentRules: PaymentRules? = null

    /**
     * Rows in display order, including sentinel objects from the companion,
     * ContactInformationInputField, PaymentRule, PaymentRules and SpaceItem; an index in this list
     * is the position passed to the notify calls.
     */
    @JvmField
    @Transient
    val items = mutableListOf<Any>()
    /**
     * addTermsAndPayItems sets this to true when the stored preference says the customer already
     * agreed; nothing in this class sets it back to false.
     */
    @JvmField
    var termsAccepted = false
    @JvmField
    var currentFocus = NO_FOCUS
    /**
     * When true and the order has no rebooking, addContactInformationItems adds only the header;
     * on the first fill, setBooking sets it equal to canToggleContactInformation.
     */
    @JvmField
    var contactInformationHidden = false
    @JvmField
    var canToggleContactInformation = false
    /**
     * Starts true and is cleared by setBooking when the defaults come from a logged-in customer.
     */
    @JvmField
    var shouldCopyNameToContactInformation = true
    /**
     * The first usable fast-track rule, recomputed on every setBooking; when it is non-null, it
     * and a spacer replace the payment summary and the rule list.
     */
    @JvmField
    var fastTrackPaymentRule: PaymentRule? = null

    // The index of the first contact information input field and how many fields follow it.
    @Transient
    private var contactInformationStart = -1
    /**
     * Both values are recomputed on every rebuild; contactInformationStart stays -1 until the
     * first one, and toggleContactInformation skips notifying while it is negative.
     */
    @Transient
    private var contactInformationCount = 0
    //endregion

    //region Contact Information
    @JvmField
    var travellers: ArrayList<Traveller>? = null
    @JvmField
    var contactFirstName: String? = null
    @JvmField
    var contactLastName: String? = null
    private var canChangeName = false     // flag for hiding name when logging in
    @JvmField
    var contactPhone: String? = null
    @JvmField
    var contactEmail: String? = null
    //endregion

    @JvmField
    var showErrors = false

    // The payment rule that the contact information is validated against.
    @JvmField
    var paymentRule: PaymentRule? = null

    /** Whether the contact information defaults have been populated. */
    @JvmField
    var hasData = false

    //region Initialization
    protected constructor()

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side alone
     * misreads every later value; transient fields keep their defaults until setBooking and
     * onAttached run.
     */
    protected constructor(parcel: Parcel) : this() {
        travellers = parcel.createTypedArrayList(Traveller.CREATOR)
        contactFirstName = parcel.readString()
        contactLastName = parcel.readString()
        // canChangeName is read as an int, unlike the byte-encoded flags, to match the writeInt in
        // writeToParcel.
        canChangeName = parcel.readInt() != 0
        contactPhone = parcel.readString()
        contactEmail = parcel.readString()
        termsAccepted = parcel.readByte().toInt() != 0
        currentFocus = parcel.readInt()
        showErrors = parcel.readByte().toInt() != 0
        contactInformationHidden = parcel.readByte().toInt() != 0
        canToggleContactInformation = parcel.readByte().toInt() != 0
        shouldCopyNameToContactInformation = parcel.readByte().toInt() != 0
        fastTrackPaymentRule = parcel.readParcelable(PaymentRule::class.java.classLoader)
        paymentRule = parcel.readParcelable(PaymentRule::class.java.classLoader)
        hasData = parcel.readByte().toInt() != 0
    }

    /**
     * items is not parcelled, so it is rebuilt every time the state is attached.
     */
    override fun onAttached(context: Context) {
        super.onAttached(context)
        rebuildItems(context)
    }
    //endregion

    //region AdapterState
    override val adapterCount: Int get() = items.size
    //endregion

    //region Helpers
    /**
     * Returns index of the next field that needs filling.
     * If all fields are filled, return -1.
     */
    fun findFirstInvalidField(): Int {
        // Scans in order and stops at the first invalid row: for [header, email row with a
        // required but empty email, terms switch off] the result is 1. An empty list gives -1.
        var invalidField = -1

        var i = 0
        while (i < items.size && invalidField == -1) {
            if (!isFieldValid(items[i])) {
                invalidField = i
            }
            i++
        }

        return invalidField
    }

    abstract fun rebuildItems(context: Context)

    /**
     * Records where the input rows start and how many follow, so toggleContactInformation can
     * notify exactly that range. Example: with the header at index 3, an editable name and the
     * section shown, the start is 4 and the count is 4. A rebooking adds only a read-only email
     * row, so the count is 1. A hidden section gives a count of 0.
     */
    protected fun addContactInformationItems() {
        items += ITEM_CONTACT_INFORMATION_HEADER

        contactInformationStart = items.size

        // A rebooking takes precedence over contactInformationHidden: the email row is always
        // added, and it is not editable.
        if (order.containsRebooking) {
            items += ContactInformationInputField(FIELD_EMAIL, false)
        } else if (!contactInformationHidden) {
            if (canChangeName) {
                items += ContactInformationInputField(FIELD_FIRST_NAME, true)
                items += ContactInformationInputField(FIELD_LAST_NAME, true)
            }
            items += ContactInformationInputField(FIELD_EMAIL, true)
            items += ContactInformationInputField(FIELD_PHONE, true)
        }

        contactInformationCount = items.size - contactInformationStart
    }

    class ContactInformationInputField(@JvmField val field: Int, @JvmField val editable: Boolean)

    protected fun addTermsAndPayItems(context: Context) {
        val accountManager = SJApplication.getAccountManager(context)

        /**
         * The stored agreement is looked up by the current customer id before the terms switch is
         * added.
         */
        val hasAgreedToPurchaseTerms = CommonSingletonProvider.getPreferences(context).hasAgreedToPurchaseTerms(accountManager.customerId)
        if (hasAgreedToPurchaseTerms) {
            termsAccepted = true
        }

        items += ITEM_TERMS_SWITCH

        /**
         * With a fast-track rule, only that rule and a spacer follow; otherwise the payment
         * summary and the whole PaymentRules object are added.
         */
        fastTrackPaymentRule?.let {
            items += it
            items += SpaceItem()
        } ?: run {
            items += ITEM_PAYMENT_SUMMARY
            items += paymentRules!!
        }
    }

    private fun getFastTrackPaymentRule(): PaymentRule? {
        // Returns the first usable rule for which isFastTrack holds, or null when there are no
        // rules or none of them qualify.
        return paymentRules?.getUsablePaymentRules(PaymentRule::isFastTrack)?.firstOrNull()
    }

    /**
     * Subclasses can override this to validate their own row types. The terms switch is matched by
     * equality with the companion sentinel, and unknown rows count as valid.
     */
    protected open fun isFieldValid(item: Any): Boolean {
        return when (item) {
            is ContactInformationInputField ->
                isContactInfoFieldValid(item.field)
            is PaymentRule.InvoiceReference ->
                true
            ITEM_TERMS_SWITCH -> {
                termsAccepted
            }
            else -> true
        }
    }

    /**
     * Names only need content. Email and phone are checked against the contact information of
     * paymentRule, so each is valid when it is not required, or when it is required and filled.
     * For these two fields, paymentRule and its contactInformation() must be non-null, or !!
     * throws.
     */
    fun isContactInfoFieldValid(field: Int): Boolean {
        return when (field) {
            FIELD_FIRST_NAME -> {
                contactFirstName.hasContent()
            }

            FIELD_LAST_NAME -> {
                contactLastName.hasContent()
            }

            FIELD_EMAIL -> {
                !paymentRule!!.contactInformation()!!.isEmailRequired ||
                        paymentRule!!.contactInformation()!!.isEmailRequired && contactEmail.hasContent()
            }
            FIELD_PHONE -> {
                !paymentRule!!.contactInformation()!!.isPhoneRequired ||
                        paymentRule!!.contactInformation()!!.isPhoneRequired && contactPhone.hasContent()
            }

            else -> true
        }
    }

    /**
     * Returns false and notifies nothing when both values are unchanged. Otherwise it redraws
     * every contact input row, since its error display may switch either way, and redraws other
     * rows only when they are invalid.
     */
    open fun setShowErrors(showErrors: Boolean, paymentRule: PaymentRule?): Boolean {
        if (this.showErrors == showErrors && this.paymentRule == paymentRule) {
            return false
        }

        this.showErrors = showErrors
        this.paymentRule = paymentRule

        items.forEachIndexed { index, item ->
            if (item is ContactInformationInputField) {
                notifyItemRangeChanged(index, 1)
            } else if (!isFieldValid(item)) {
                notifyItemRangeChanged(index, 1)
            }
        }

        return true
    }

    /**
     * The removal is notified before rebuildItems using the old range, and the insertion after it
     * using the new range, so each notification matches the list it describes.
     */
    fun toggleContactInformation(context: Context) {
        contactInformationHidden = !contactInformationHidden
        if (contactInformationHidden) {
            val start = contactInformationStart
            if (start >= 0) {
                notifyItemRangeRemoved(start, contactInformationCount)
            }
        }

        rebuildItems(context)

        if (!contactInformationHidden) {
            val start = contactInformationStart
            if (start >= 0) {
                notifyItemRangeInserted(start, contactInformationCount)
            }
        }
    }
    //endregion

    // region Interface
    fun setBooking(
        context: Context,
        travellers: List<Traveller>,
        booking: AbsBookingResult
    ) {
        order = booking.order
        paymentOrder = booking.paymentOrder
        paymentRules = booking.paymentRules
        // paymentRule is reset to the fast-track rule, possibly null, on every call, replacing any
        // rule set through setShowErrors.
        fastTrackPaymentRule = getFastTrackPaymentRule()
        paymentRule = fastTrackPaymentRule

        // Defaults are applied only once. Because hasData is parcelled, a restored state keeps the
        // user's edits instead of overwriting them.
        if (!hasData) {
            // Set defaults based on travellers and logged in customer
            this.travellers = ArrayList(travellers)

            val loggedInCustomer = SJApplication.getAccountManager(context).loggedInCustomer
            if (loggedInCustomer == null) {
                // Without a logged-in customer, the first traveller supplies the contact details,
                // so travellers must not be empty here; the name stays editable.
                travellers[0].run {
                    contactFirstName = firstName
                    contactLastName = lastName
                    canChangeName = true
                    contactEmail = email
                    contactPhone = phoneNumber
                }

            } else {
                loggedInCustomer.customer().let { customer ->
                    contactFirstName = customer.name.first
                    contactLastName = customer.name.last
                    canChangeName = false
                    contactEmail = customer.email
                    contactPhone = customer.mobilePhoneNumber
                }

                shouldCopyNameToContactInformation = false

                // Fill with default data if movie mode is enabled
                if (CommonSingletonProvider.getPreferences(context).isMovieModeEnabled()) {
                    contactEmail = "demo.user@mail.example"
                    contactPhone = "070-555 01 23"
                }
            }

            // The null check on fastTrackPaymentRule runs first, and paymentRule equals it, so the
            // email and phone checks only run when a rule is present. A section that can be
            // toggled starts hidden.
            val canToggleContactInformation = fastTrackPaymentRule != null &&
                    isContactInformationValid() &&
                    !order.containsRebooking
            this.canToggleContactInformation = canToggleContactInformation
            this.contactInformationHidden = canToggleContactInformation

            hasData = true
        }

        // Runs on every call and fills only an empty email or phone from the order's stored
        // contact information.
        order.contactInformation?.let { contactInformation ->
            if (contactEmail.isNullOrEmpty()) {
                contactEmail = contactInformation.email
            }
            if (contactPhone.isNullOrEmpty()) {
                contactPhone = contactInformation.phoneNumber
            }
        }

        rebuildItems(context)

        notifyDataSetChanged()
    }

    private fun isContactInformationValid(): Boolean {
        return isContactInfoFieldValid(FIELD_FIRST_NAME) &&
            isContactInfoFieldValid(FIELD_LAST_NAME) &&
            isContactInfoFieldValid(FIELD_EMAIL) &&
            isContactInfoFieldValid(FIELD_PHONE)
    }

    fun createContactInformationParameter(): ContactInformationParameter {
        return ContactInformationParameter(
            Name.create(contactFirstName, contactLastName),
            contactEmail,
            contactPhone
        )
    }

    /**
     * Creates a list of parameterized consumers ready to send to the API. Includes the
     * travellers' names.
     *
     * @return A list of consumers
     */
    fun getConsumers(): List<PaymentOrderParameter.Consumer> {
        // The capacity is the payment order's consumer count; the rebooking branch may add fewer
        // consumers.
        val consumers = ArrayList<PaymentOrderParameter.Consumer>(paymentOrder.consumers.size)

        // Rebooking consumers come from the created service group and keep their existing names.
        if (order.containsRebooking) {
            order.getCreatedServiceGroup().id.also {
                for (consumer in paymentOrder.getConsumersWithData(it)) {
                    consumers.add(consumer.toPaymentOrderParameterConsumer())
                }
            }
        } else {
            for (consumer in paymentOrder.consumers) {
                // consumerId is a 1-based traveller index, so consumerId "2" takes travellers[1].
                // A null list or an out-of-range index lands in the catch, and the consumer is
                // sent with its existing name.
                val travellerIndex = Integer.parseInt(consumer.consumerId)
                try {
                    val traveller = travellers!![travellerIndex - 1]
                    consumers.add(consumer.toPaymentOrderParameterConsumerWithNewName(traveller.name()))
                } catch (e: Exception) {
                    consumers.add(consumer.toPaymentOrderParameterConsumer())
                }

            }
        }

        return consumers
    }

    /**
     * For each row that is an instance of type, notifies a change with tag as the payload, for
     * example to refresh only the PaymentRule rows.
     */
    fun reloadItemsOfType(type: Class<*>, tag: Any?) {
        for (position in 0 until items.size) {
            if (type.isInstance(items[position])) {
                notifyItemRangeChanged(position, 1, tag)
            }
        }
    }
    //endregion

    // region Parcelable
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the Parcel constructor field by field.
        parcel.writeTypedList(travellers)
        parcel.writeString(contactFirstName)
        parcel.writeString(contactLastName)
        parcel.writeInt(if (canChangeName) 1 else 0)
        parcel.writeString(contactPhone)
        parcel.writeString(contactEmail)
        parcel.writeByte((if (termsAccepted) 1 else 0).toByte())
        parcel.writeInt(currentFocus)
        parcel.writeByte((if (showErrors) 1 else 0).toByte())
        parcel.writeByte((if (contactInformationHidden) 1 else 0).toByte())
        parcel.writeByte((if (canToggleContactInformation) 1 else 0).toByte())
        parcel.writeByte((if (shouldCopyNameToContactInformation) 1 else 0).toByte())
        parcel.writeParcelable(fastTrackPaymentRule, flags)
        parcel.writeParcelable(paymentRule, flags)
        parcel.writeByte((if (hasData) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }
    //endregion

    companion object {
        /**
         * These ids are stored in ContactInformationInputField.field and dispatched on in
         * isContactInfoFieldValid.
         */
        const val FIELD_FIRST_NAME = -1
        const val FIELD_LAST_NAME = -2
        const val FIELD_EMAIL = -3
        const val FIELD_PHONE = -4

        const val NO_FOCUS = 0

        /**
         * Sentinel rows are plain objects, matched by equality in when branches.
         */
        @JvmField
        val ITEM_TERMS_SWITCH: Any = "terms_switch"
        @JvmField
        val ITEM_DIVIDER: Any = "divider"
        @JvmField
        val ITEM_PAYMENT_SUMMARY: Any = "payment_summary"
        // Header items
        @JvmField
        val ITEM_CONTACT_INFORMATION_HEADER: Any = "contact_information_header"
        @JvmField
        internal val ITEM_DATA_PROTECTION_POLICY: Any = "data_protection_policy"
    }
}
