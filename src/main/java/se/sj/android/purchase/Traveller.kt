/*
 * Represents one traveller in a purchase: who they are, their consumer category, loyalty card,
 * discount and chosen age. The companion factories build a Traveller from a logged-in customer, a
 * saved traveller, an order consumer or nothing at all. The UI then edits the mutable fields, and
 * asConsumerParameter turns the result into a search request parameter. writeToParcel and CREATOR
 * must read and write fields in the same order for the object to survive being parcelled.
 */
package se.sj.android.purchase

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.UUID
import kotlin.collections.emptyList
import kotlin.collections.listOf
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import se.sj.android.FileProviderAccess
import se.sj.android.TravellerDataCalculator
import se.sj.android.account.LoggedInCustomer
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.ConsumerCategory
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.SJAPIContactInformation
import se.sj.android.api.objects.SJAPIOrderConsumer
import se.sj.android.api.parameters.SJAPICustomerParameter
import se.sj.android.api.parameters.SJAPISearchDataConsumerParameter
import se.sj.android.api.parameters.asParameter
import se.sj.android.repositories.SavedTraveller
import se.sj.android.util.DiffUtilItem

/**
 * The default id takes the low 64 bits of a random UUID and truncates them to an Int. Each new
 * instance gets its own id unless one is passed in, and parcelling keeps the id.
 */
data class Traveller(
    var consumerCategory: ConsumerCategory,
    var storedTravellerId: Long? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var loyaltyCardNumber: String? = null,
    var lastUsed: Instant? = null,
    var consumerId: String? = null,
    var discount: UsableDiscount? = null,
    val possibleLoyaltyCards: List<String>? = null,
    var originalName: Name? = null,
    val isLoggedInUser: Boolean = false,
    val canChangeDiscount: Boolean = false,
    val hasBirthDate: Boolean = false,
    var bookingWithCallOff: Boolean = false,
    var selectedAge: Int? = null,
    val photoUri: Uri? = null,
    val id: Int = UUID.randomUUID().leastSignificantBits.toInt()
) : DiffUtilItem, Parcelable {

    fun name() = Name(firstName, lastName)

    /**
     * Replaces both name parts at once, so a null part in name clears the matching field.
     */
    fun setName(name: Name) {
        firstName = name.first
        lastName = name.last
    }

    /**
     * Blank names fail here but still count in hasName, which only rejects empty strings. For
     * example, firstName "  " and lastName "Berg" gives hasName true and isPersistable false. The
     * logged-in user is never persistable.
     */
    fun isPersistable(): Boolean {
        return !isLoggedInUser && !firstName.isNullOrBlank() && !lastName.isNullOrBlank()
    }

    fun hasName() = !firstName.isNullOrEmpty() || !lastName.isNullOrEmpty()

    fun hasCompleteName() = !firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()

    /**
     * The name is editable only when three things hold: the traveller is not the logged-in user,
     * has no loyalty card (null or empty), and has no discount that carries a consumer name.
     */
    fun canChangeName() =
        !isLoggedInUser && TextUtils.isEmpty(loyaltyCardNumber) && discount?.consumerName == null

    fun hasDiscount() = discount != null

    fun hasLoyaltyCard() = !loyaltyCardNumber.isNullOrEmpty()

    fun hasYearCard() = discount?.isYearCard() == true

    fun isLoyaltyPossible() = possibleLoyaltyCards?.isNotEmpty() == true

    /**
     * Any of a discount, a name part or a loyalty card is enough; a complete name always implies
     * hasName.
     */
    fun hasInfo() = hasDiscount() || hasName() || hasCompleteName() || hasLoyaltyCard()

    /**
     * Once an age is chosen or a discount is set, no age is asked for.
     */
    fun needsAgeInput(): Boolean {
        return selectedAge == null && consumerCategory.hasAgeSpan && discount == null
    }

    fun canPayWithPoints(): Boolean {
        // && binds tighter than ||, so a child category qualifies at any age. Otherwise the chosen
        // age must be above 15, so 16 qualifies, while 15 or null does not.
        return consumerCategory.isChild || selectedAge != null && selectedAge!! > 15
    }

    fun asConsumerParameter(date: LocalDate): SJAPISearchDataConsumerParameter {
        // A discount's own consumer category takes precedence over the traveller's category when
        // building the parameter.
        val consumerCategoryParameter = (discount?.consumerCategory?.asParameter()
            ?: consumerCategory.consumerCategory.asParameter())

        // The loyalty card number is dropped when the category does not allow a card for the
        // selected age.
        val loyaltyCard =
            if (consumerCategory.canUseLoyaltyCard(selectedAge)) loyaltyCardNumber
            else null

        // An age is sent only for a category with an age span when there is no discount or the
        // discount is a year card; no age is sent when none was
        // chosen.
        val age = if (consumerCategory.hasAgeSpan && (discount == null || discount!!.isYearCard())) {
            selectedAge?.toString()
        } else {
            null
        }

        // The consumer id is left out only when a discount exists and is not tied to the account.
        // With no discount, discount?.isTiedToAccount == false evaluates to false, so the id is
        // still sent. The discount instance and security values depend on the travel date passed
        // in.
        return SJAPISearchDataConsumerParameter(
            consumerCategoryParameter,
            loyaltyCard,
            SJAPICustomerParameter(
                if (discount?.isTiedToAccount == false) null else consumerId,
                Name(firstName, lastName)
            ),
            discount?.discountCode?.id,
            discount?.getDiscountInstance(date),
            discount?.getDiscountSecurity(date),
            age
        )
    }

    /**
     * Only the first call captures the name, so repeated calls keep the earliest snapshot until
     * revertToOriginalName clears it.
     */
    fun storeOriginalName() {
        if (originalName == null) {
            originalName = Name.create(firstName, lastName)
        }
    }

    /**
     * Restores the captured name if there is one, then clears the snapshot either way so the next
     * storeOriginalName captures afresh.
     */
    fun revertToOriginalName() {
        originalName?.let {
            firstName = it.first
            lastName = it.last
        }
        originalName = null
    }

    /**
     * Every Traveller matches every other Traveller as the same item, so list changes are told
     * apart only through hasSameContents.
     */
    override fun isSameItem(other: DiffUtilItem): Boolean {
        return other is Traveller
    }

    /**
     * Identity fields such as id, consumerId, email and phone are not compared, so changes to them
     * alone do not count as a content change.
     */
    override fun hasSameContents(other: DiffUtilItem): Boolean {
        return other is Traveller &&
                consumerCategory == other.consumerCategory &&
                firstName == other.firstName &&
                lastName == other.lastName &&
                loyaltyCardNumber == other.loyaltyCardNumber &&
                discount == other.discount &&
                photoUri == other.photoUri &&
                selectedAge == other.selectedAge &&
                hasDiscount() == other.hasDiscount()
    }

    override fun describeContents() = 0

    /**
     * Nullable non-string fields are written as a 0/1 presence flag followed by the value only
     * when present, and booleans are written as 0/1 ints. createFromParcel reads in exactly this
     * order, so any change here must be mirrored there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(consumerCategory, flags)
        if (storedTravellerId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(storedTravellerId!!)
        }
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(email)
        out.writeString(phoneNumber)
        out.writeString(loyaltyCardNumber)
        out.writeSerializable(lastUsed)
        out.writeString(consumerId)
        if (discount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            discount!!.writeToParcel(out, flags)
        }
        out.writeStringList(possibleLoyaltyCards)
        out.writeParcelable(originalName, flags)
        out.writeInt(if (isLoggedInUser) 1 else 0)
        out.writeInt(if (canChangeDiscount) 1 else 0)
        out.writeInt(if (hasBirthDate) 1 else 0)
        out.writeInt(if (bookingWithCallOff) 1 else 0)
        if (selectedAge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(selectedAge!!)
        }
        out.writeParcelable(photoUri, flags)
        out.writeInt(id)
    }

    companion object {
        const val LOYALTY_CARD_LENGTH: Int = 16

        @JvmField
        val CREATOR: @JvmSuppressWildcards Parcelable.Creator<Traveller> =
            object : Parcelable.Creator<Traveller> {
                // Arguments follow the constructor's positional order, which matches the write
                // order in writeToParcel. Each presence flag of 0 yields null without consuming a
                // value.
                override fun createFromParcel(source: Parcel) =
                    Traveller(
                        source.readParcelable<Parcelable>(Traveller::class.java.classLoader) as ConsumerCategory,
                        if (source.readInt() == 0) null else source.readLong(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readSerializable() as Instant?,
                        source.readString(),
                        if (source.readInt() == 0) null else UsableDiscount.CREATOR.createFromParcel(
                            source
                        ),
                        source.createStringArrayList(),
                        source.readParcelable(Traveller::class.java.classLoader),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readInt() != 0,
                        source.readInt() != 0,
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readParcelable(Traveller::class.java.classLoader),
                        source.readInt(),
                    )

                override fun newArray(size: Int): Array<Traveller?> = arrayOfNulls(size)
            }

        /**
         * We (currently) assume that a logged in customer only has one loyalty card
         */
        @JvmStatic
        fun fromLoggedInCustomer(
            loggedInCustomer: LoggedInCustomer?,
            consumerAttributes: ConsumerAttributes,
            fileProviderAccess: FileProviderAccess,
        ): Traveller {
            // Without a logged-in customer, the result is the same blank traveller that
            // createEmpty produces.
            return if (loggedInCustomer == null) {
                createEmpty(consumerAttributes)
            } else {
                // The consumer category is derived from the customer's age rather than taken from
                // stored data.
                val category = TravellerDataCalculator.ConsumerCategoryFactory.fromAge(
                    consumerAttributes,
                    loggedInCustomer.age
                )
                val (loyaltyCardNumber, possibleLoyaltyCards) = getPossibleLoyaltyCards(
                    loggedInCustomer.loyaltyCardNumber()
                )

                val customer = loggedInCustomer.customer()

                Traveller(
                    consumerCategory = category,
                    firstName = customer.name.first,
                    lastName = customer.name.last,
                    email = customer.email,
                    phoneNumber = customer.phoneNumber,
                    lastUsed = Instant.now(),
                    loyaltyCardNumber = loyaltyCardNumber,
                    possibleLoyaltyCards = possibleLoyaltyCards,
                    consumerId = loggedInCustomer.customerId(),
                    isLoggedInUser = true,
                    canChangeDiscount = true,
                    hasBirthDate = loggedInCustomer.loggedInTokenInfo()?.customer?.birthdate != null,
                    selectedAge = loggedInCustomer.age,
                    photoUri = LoggedInCustomer.getVersionedPhotoUriForLoading(loggedInCustomer, fileProviderAccess)
                )
            }
        }

        @JvmStatic
        fun fromSavedTraveller(
            consumerAttributes: ConsumerAttributes,
            savedTraveller: SavedTraveller
        ): Traveller {
            // The saved card number, if any, also becomes the only entry in the possible cards
            // list.
            val (loyaltyCardNumber, possibleLoyaltyCards) = getPossibleLoyaltyCards(
                savedTraveller.loyaltyCardNumber
            )

            return Traveller(
                consumerCategory = consumerAttributes.get(savedTraveller.consumerCategoryId),
                storedTravellerId = savedTraveller.id.toLong(),
                firstName = savedTraveller.firstName,
                lastName = savedTraveller.lastName,
                loyaltyCardNumber = loyaltyCardNumber,
                lastUsed = savedTraveller.lastUsed,
                possibleLoyaltyCards = possibleLoyaltyCards,
                selectedAge = savedTraveller.age
            )
        }

        @JvmStatic
        fun fromConsumer(
            consumerAttributes: ConsumerAttributes,
            contactInformation: SJAPIContactInformation?,
            consumer: SJAPIOrderConsumer
        ): Traveller {

            // Name parts and contact details stay null when the order omits them.
            val personName = consumer.personName
            return Traveller(
                consumerId = consumer.id,
                consumerCategory = consumerAttributes.get(consumer.consumerCategory.id),
                lastUsed = Instant.now(),
                firstName = personName?.first,
                lastName = personName?.last,
                email = contactInformation?.email,
                phoneNumber = contactInformation?.phoneNumber,
                selectedAge = consumer.consumerCategoryAge?.toInt()
            )
        }

        @JvmStatic
        fun createEmpty(consumerAttributes: ConsumerAttributes): Traveller {
            // Starts from the first configured consumer category, with lastUsed set to the current
            // time.
            return Traveller(
                consumerCategory = consumerAttributes.firstConsumerCategory,
                lastUsed = Instant.now()
            )
        }

        /**
         * A null number gives (null, empty list), and "X" gives ("X", ["X"]), so callers always
         * receive a non-null list.
         */
        private fun getPossibleLoyaltyCards(loyaltyCardNumber: String?): Pair<String?, List<String>> {
            return Pair(
                loyaltyCardNumber,
                if (loyaltyCardNumber == null) emptyList() else listOf(loyaltyCardNumber)
            )
        }
    }
}
