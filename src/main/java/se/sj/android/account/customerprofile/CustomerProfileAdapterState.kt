/*
 * Holds the customer profile rows as two ordered key lists, one for viewing and one for editing,
 * and chooses between them with isEditing. update() rebuilds both lists from a logged-in customer
 * and sends change notifications. setIsEditing() switches lists and notifies the removed, inserted
 * and changed rows, so the RecyclerView can animate the switch. Editable values are kept as
 * separate fields that are reset from the customer on each mode switch. Parceling saves the
 * customer, the mode and the editable fields, but not the key lists or userName, so update() must
 * run again before any rows appear.
 */
package se.sj.android.account.customerprofile

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import com.melsanor.apputils.recyclerview.AdapterState
import se.sj.android.CommonSingletonProvider
import se.sj.android.R
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.SJAPICustomer
import se.sj.android.util.PresentationUtils

class CustomerProfileAdapterState() : AdapterState(), Parcelable {

    companion object {
        const val USER_NAME = "user_name"
        const val FIRST_NAME = "first_name"
        const val LAST_NAME = "last_name"
        const val MOBILE = "mobile"
        const val PHONE = "phone"
        const val EMAIL = "email"
        const val EMAIL_WORK = "emailWork"
        const val FOOTER_EMAIL = "footerEmail"

        @JvmField val CREATOR = object : Parcelable.Creator<CustomerProfileAdapterState> {
            override fun createFromParcel(parcel: Parcel) = CustomerProfileAdapterState(parcel)

            override fun newArray(size: Int): Array<CustomerProfileAdapterState?> = arrayOfNulls(size)
        }
    }

    /**
     * Comes from the customer's email account, or from the login token's username when the account
     * email is null. It is not parceled.
     */
    var userName: String? = null

    /**
     * Both lists stay empty until update() fills them, so before that adapterCount is 0. Neither
     * list is written to the parcel.
     */
    @Transient
    private val regularItems: ArrayList<String> = ArrayList(10)

    @Transient
    private val editingItems: ArrayList<String> = ArrayList(4)

    var customer: SJAPICustomer? = null
    var isEditing: Boolean = false
    var phone: String? = null
    var mobile: String? = null
    var email: String? = null
    var emailWork: String? = null


    /**
     * Returns the live list for the current mode, not a copy.
     */
    val data: ArrayList<String>
        get() {
            return if (isEditing) editingItems else regularItems
        }

    override val adapterCount: Int
        get() = data.size

    /**
     * Returns false and sends no notifications if the mode is already the requested one.
     */
    fun setIsEditing(context: Context, isEditing: Boolean): Boolean {
        if (this.isEditing == isEditing) return false
        val oldData = data
        this.isEditing = isEditing
        val newData = data
        // Removals are notified from the last index down, so earlier indices stay valid. Going
        // from view to edit, old indices 6 to 3 (EMAIL_WORK, EMAIL, PHONE, MOBILE) are reported as
        // changed, and indices 2, 1 and 0 are reported as removed.
        var i = oldData.size - 1
        while (i >= 0) {
            if (newData.contains(oldData[i])) {
                notifyItemRangeChanged(i, 1)
            } else {
                notifyItemRangeRemoved(i, 1)
            }
            i--
        }
        // Insertions are then notified in ascending order against the new list. In the same
        // switch, positions 0 to 3 are reported as changed and FOOTER_EMAIL at position 4 is
        // reported as inserted.
        var position = 0
        val count = newData.size
        while (position < count) {
            if (oldData.contains(newData[position])) {
                notifyItemRangeChanged(position, 1)
            } else {
                notifyItemRangeInserted(position, 1)
            }
            position++
        }
        // Resetting here discards any unsaved edits each time the mode changes, in either
        // direction.
        setInitialState(context)
        return true
    }

    /**
     * Copies the customer's email fields into the editable fields; with a null customer they
     * become null.
     */
    private fun setInitialState(context: Context) {
        email = customer?.email
        emailWork = customer?.emailWork
        // In movie mode, the phone fields get fixed strings instead of the customer's numbers.
        if (CommonSingletonProvider.getPreferences(context).isMovieModeEnabled()) {
            phone = "08-123 45 67"
            mobile = "070-123 45 67"
        } else {
            phone = customer?.phoneNumber
            mobile = customer?.mobilePhoneNumber
        }
    }

    /**
     * The keys of the current mode are copied before the lists are cleared, because data returns
     * the same list that is about to be rebuilt.
     */
    fun update(context: Context, customer: LoggedInCustomer) {
        this.customer = customer.customer()
        userName = customer.customer().emailAccount ?: customer.loggedInTokenInfo()?.username
        val count = data.size
        val oldData = ArrayList<String>(count)
        for (i in 0 until count) {
            oldData.add(getItem(i))
        }
        // The lists are rebuilt from scratch each time, so repeated calls do not add duplicate
        // keys.
        regularItems.clear()
        regularItems.add(USER_NAME)
        regularItems.add(FIRST_NAME)
        regularItems.add(LAST_NAME)
        regularItems.add(MOBILE)
        regularItems.add(PHONE)
        regularItems.add(EMAIL)
        regularItems.add(EMAIL_WORK)
        editingItems.clear()
        editingItems.add(MOBILE)
        editingItems.add(PHONE)
        editingItems.add(EMAIL)
        editingItems.add(EMAIL_WORK)
        editingItems.add(FOOTER_EMAIL)
        // While editing, the editable fields are left alone so that in-progress edits survive a
        // customer refresh.
        if (!isEditing) setInitialState(context)
        // If the row count is unchanged, each row is notified on its own; otherwise a full refresh
        // is sent, as on the first call, when 0 rows become 7.
        if (oldData.size == data.size) {
            for (i in oldData.indices) {
                // Values can change even when the key at an index stays the same, so every row
                // is reported as changed.
                notifyItemRangeChanged(i, 1)
            }
        } else {
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): String {
        return data[position]
    }

    fun getTitle(position: Int): Int {
        return when (getItem(position)) {
            USER_NAME -> R.string.account_userName_label
            FIRST_NAME -> R.string.account_firstName_label
            LAST_NAME -> R.string.account_lastName_label
            MOBILE -> R.string.account_mobilePhoneNumber_label
            PHONE -> R.string.account_phoneNumber_label
            EMAIL -> R.string.account_email_label
            EMAIL_WORK -> R.string.account_email_work_label
            else -> throw IllegalArgumentException("Unknown item ${data[position]}")
        }
    }

    /**
     * In edit mode the raw editable field is returned. Otherwise the value is formatted, and the
     * EMAIL and EMAIL_WORK rows read the customer directly rather than the editable fields.
     */
    @JvmOverloads
    fun getValue(context: Context, position: Int, contentDescription: Boolean = false): CharSequence? {
        return when (getItem(position)) {
            USER_NAME -> PresentationUtils.formatEmail(userName)
            FIRST_NAME -> PresentationUtils.formatName(context, customer?.name?.first)
            LAST_NAME -> PresentationUtils.formatName(context, customer?.name?.last)
            MOBILE -> if (isEditing) mobile else PresentationUtils.formatPhoneNumber(mobile)
            PHONE -> if (isEditing) phone else PresentationUtils.formatPhoneNumber(phone)
            EMAIL -> {
                CommonSingletonProvider.getPreferences(context).isMovieModeEnabled()
                if (isEditing) email else PresentationUtils.formatEmail(customer?.email)
            }
            EMAIL_WORK -> if (isEditing) emailWork else PresentationUtils.formatEmail(customer?.emailWork)
            else -> throw IllegalArgumentException("Unknown item ${data[position]}")
        }
    }

    fun getInputType(position: Int): Int {
        return when (getItem(position)) {
            MOBILE, PHONE -> InputType.TYPE_CLASS_PHONE
            else -> InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * Only the four editable keys can be written; any other key throws.
     */
    fun setValue(position: Int, value: String?) {
        when (getItem(position)) {
            MOBILE -> mobile = value
            PHONE -> phone = value
            EMAIL -> email = value
            EMAIL_WORK -> emailWork = value
            else -> throw IllegalArgumentException("Cannot set value for field ${getItem(position)}")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The read order in the private constructor must match this write order exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(customer, flags)
        dest.writeByte((if (isEditing) 1 else 0).toByte())
        dest.writeString(phone)
        dest.writeString(mobile)
        dest.writeString(email)
        dest.writeString(emailWork)
    }

    /**
     * Restores only the written fields. The key lists stay empty until update() is called.
     */
    private constructor(parcel: Parcel) : this() {
        customer = parcel.readParcelable(SJAPICustomer::class.java.classLoader)
        isEditing = parcel.readByte() != 0.toByte()
        phone = parcel.readString()
        mobile = parcel.readString()
        email = parcel.readString()
        emailWork = parcel.readString()
    }
}
