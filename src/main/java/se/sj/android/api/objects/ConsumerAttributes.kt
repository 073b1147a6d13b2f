/*
 * Holds the traveller-category configuration: limits on how many travellers a booking may have,
 * the list of consumer categories, discount attributes keyed by code, a prefix string and
 * operation availability rules. Lookups find a category by id and fall back to the first list
 * entry when the id is not found. Discount codes go through the map to decide whether security is
 * needed, and operation rules are selected by date. applicableConsumerCategories narrows the
 * category list with two filters in a fixed order. A companion mock() builds one fixed instance
 * with four categories, thirteen discount attributes and four operation rules.
 */
package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.util.toImmutableList
import org.threeten.bp.LocalDate
import se.sj.android.models.SimpleKeyValue

/**
 * Only the six constructor properties take part in the generated equals, hashCode, toString and
 * copy. The checksum and source bytes declared in the body are left out of all four. A copy()
 * therefore starts again with checksum 0 and null source data, even when the original had both
 * set.
 */
data class ConsumerAttributes(
        val maxNrOfConsumers: Int,
        val minNrOfConsumers: Int,
        val consumerCategories: ImmutableList<ConsumerCategory>,
        val discountAttributes: ImmutableMap<String, DiscountAttribute>,
        val loyaltyCardPrefix: String,
        val operations: ImmutableList<SJAPIOperationAvailabilityRule>,
) : IStoreable {
    /**
     * Marks the JVM backing field transient, so serializers that honour that modifier skip it. The
     * value is whatever was last passed to setJsonChecksum, and 0 until then.
     */
    @Transient
    private var checksum: Long = 0
    /**
     * Also transient. It stays null until setSourceData is called.
     */
    @Transient
    private var sourceData: ByteArray? = null

    /**
     * Stores the value it is given unchanged; nothing in this class computes a checksum.
     */
    override fun setJsonChecksum(checksum: Long) {
        this.checksum = checksum
    }

    /**
     * Returns 0 if setJsonChecksum has never been called on this instance.
     */
    override fun getJsonChecksum(): Long = checksum

    /**
     * Keeps the given array reference as passed, including null, which clears what was stored
     * before. The bytes are never read or parsed here.
     */
    override fun setSourceData(sourceData: ByteArray?) {
        this.sourceData = sourceData
    }

    /**
     * Hands back the same reference that setSourceData stored. A caller that changes the array
     * changes what later callers see.
     */
    override fun getSourceData(): ByteArray? = sourceData

    /**
     * Keeps every operation rule whose availabilityDates contains the given date, in the original
     * list order. When no rule matches, the result is an empty list rather than null.
     */
    fun getRulesForDate(date: LocalDate): ImmutableList<SJAPIOperationAvailabilityRule> {
        // Kotlin's filter builds an intermediate List, which is then copied into the immutable
        // result type this method promises.
        return operations
                .filter { it.availabilityDates.contains(date) }
                .toImmutableList()
    }

    /**
     * Never returns null. An unknown or null id resolves to the first category in the list. With
     * mock(), get("XX") and get(null) both return the category whose id is VU, because that
     * category is listed first.
     */
    operator fun get(id: String?): ConsumerCategory {
        // Falling back through firstConsumerCategory means this lookup, and every getter built on
        // it, requires consumerCategories to be non-empty.
        return findConsumerCategory(id) ?: firstConsumerCategory
    }

    /**
     * Nullable counterpart of get. Use it when a caller must tell a missing category apart from
     * the fallback.
     */
    fun findConsumerCategory(id: String?): ConsumerCategory? {
        // A null id returns early, so it is never compared against category ids.
        id ?: return null
        // Matches on the id nested in each category's consumerCategory object. If two categories
        // share an id, the one listed first wins.
        return consumerCategories
                .firstOrNull { it.consumerCategory.id == id }
    }

    /**
     * Indexes element 0 directly. This is the fallback used by get and by the adult, senior and
     * childOrYouth getters, so list order decides which category stands in for a missing id.
     */
    val firstConsumerCategory: ConsumerCategory
        get() = consumerCategories[0]

    /**
     * Returns true only when the discount code is present in discountAttributes and that
     * attribute's own requiresSecurity check returns true for the given login state. An unknown
     * code or a null code yields false.
     */
    fun requiresSecurity(discountCodeId: String?, isLoggedIn: Boolean): Boolean {
        val discountAttribute = getDiscountAttribute(discountCodeId)
        // Comparing the nullable Boolean with == true turns a missing attribute (null) into false
        // instead of failing.
        return discountAttribute?.requiresSecurity(isLoggedIn) == true
    }

    /**
     * Plain map lookup by code. A code with no entry gives null, and the caller treats that as "no
     * security required".
     */
    private fun getDiscountAttribute(discountCodeId: String?): DiscountAttribute? {
        return discountAttributes[discountCodeId]
    }

    /**
     * Returns the categories that pass both filters, keeping the order of consumerCategories. A
     * null restrictions list and a null age are passed through to the filters unchanged.
     */
    fun applicableConsumerCategories(
            restrictions: ImmutableList<SimpleKeyValue>?,
            age: Int?,
            canChangeAge: Boolean
    ): ImmutableList<ConsumerCategory> {
        // Runs lazily over a sequence, so each category goes through the restrictions filter and
        // then the age filter without building an intermediate list. A category is kept only if
        // both filters accept it. The second filter is also handed this instance along with the
        // age and the canChangeAge flag.
        return consumerCategories.asSequence()
                .filter(ConsumerAttributesApplicableConsumerCategoriesClosure(restrictions))
                .filter(ConsumerAttributesApplicableConsumerCategoriesClosure2(canChangeAge, this, age))
                .toImmutableList()
    }

    /**
     * Internal rather than private, so other code in the same module can call it.
     */
    internal fun isValidForAge(age: Int?, consumerCategory: ConsumerCategory): Boolean {
        // A null age accepts every category. Otherwise the age must be contained in the category's
        // getAvailableAges() result.
        return age?.let { consumerCategory.getAvailableAges().contains(it) } ?: true
    }

    /**
     * Resolves through get, so if no category with id VU exists, this quietly returns the first
     * category instead.
     */
    val adult: ConsumerCategory
        get() = get("VU")

    /**
     * Same fallback as adult. In mock() the PS category is listed last, but a list without PS
     * would yield the first entry here.
     */
    val senior: ConsumerCategory
        get() = get("PS")

    /**
     * Same fallback as adult. In mock() the BO category is listed second.
     */
    val childOrYouth: ConsumerCategory
        get() = get("BO")

    companion object {
        // Builds a fixed, fully populated instance in memory. The values are written out here
        // rather than parsed, so the transient checksum stays 0 and the source data stays null.
        fun mock(): ConsumerAttributes {
            // Listed first in the final category list, so this is both what adult returns and the
            // fallback for every unknown id. Its thirteen allowed discount codes all appear as
            // keys in discountAttributes below, so requiresSecurity finds an attribute for each of
            // them.
            val adultCategory = ConsumerCategory(
                    RequiredBasicObject("VU", "Vuxen"),
                    ImmutableList.of(
                            AllowedDiscount("AKA", 16..150),
                            AllowedDiscount("AKH", 16..150),
                            AllowedDiscount("AKP", 16..150),
                            AllowedDiscount("AKJ", 16..150),
                            AllowedDiscount("AKG", 16..150),
                            AllowedDiscount("AKF", 16..150),
                            AllowedDiscount("10E", 16..150),
                            AllowedDiscount("BUE", 16..150),
                            AllowedDiscount("MAN", 16..150),
                            AllowedDiscount("MOV", 16..150),
                            AllowedDiscount("PRE", 16..150),
                            AllowedDiscount("PER", 16..150),
                            AllowedDiscount("PAS", 16..150),
                    ),
                    ConsumerAgeSpan(
                            null,
                            null,
                    ),
                    16..150,
                    ImmutableList.of(),
            )
            // Carries two category-level operations whose names, CHILD_IN_LAP_CLAIM and
            // YOUNG_CHILD_ALONE_PURCHASE, match the names of operation01 and operation03 below.
            // The ranges given here are separate values from the ranges inside those rules.
            val childCategory = ConsumerCategory(
                    RequiredBasicObject("BO", "Barn/Ungdom"),
                    ImmutableList.of(
                            AllowedDiscount("AKA", 16..150),
                            AllowedDiscount("AKH", 16..150),
                            AllowedDiscount("AKP", 16..150),
                            AllowedDiscount("AKJ", 16..150),
                            AllowedDiscount("AKG", 16..150),
                            AllowedDiscount("AKF", 16..150),
                            AllowedDiscount("10E", 16..150),
                            AllowedDiscount("BUE", 16..150),
                            AllowedDiscount("MAN", 16..150),
                            AllowedDiscount("MOV", 16..150),
                            AllowedDiscount("PRE", 16..150),
                            AllowedDiscount("PER", 16..150),
                            AllowedDiscount("PAS", 16..150),
                    ),
                    ConsumerAgeSpan(
                            0..29,
                            ClientAgeSpan(
                                    0,
                                    25,
                                    0,
                                    25,
                                    false,
                                    true
                            ),
                    ),
                    16..150,
                    ImmutableList.of(
                            SJAPIConsumerCategoryOperation(
                                    "CHILD_IN_LAP_CLAIM",
                                    SJAPIConsumerCategoryOperation.Restrictions(
                                            0..1,
                                    )
                            ),
                            SJAPIConsumerCategoryOperation(
                                    "YOUNG_CHILD_ALONE_PURCHASE",
                                    SJAPIConsumerCategoryOperation.Restrictions(
                                            7..25,
                                    )
                            ),
                    ),
            )
            // Its id, SU, is not used by any getter in this class. It is reachable only through
            // get("SU"), findConsumerCategory, or the SU entries in the operation rules.
            val student = ConsumerCategory(
                    RequiredBasicObject("SU", "Student"),
                    ImmutableList.of(
                            AllowedDiscount("AKA", 16..150),
                            AllowedDiscount("AKH", 16..150),
                            AllowedDiscount("AKP", 16..150),
                            AllowedDiscount("AKJ", 16..150),
                            AllowedDiscount("AKG", 16..150),
                            AllowedDiscount("AKF", 16..150),
                            AllowedDiscount("10E", 16..150),
                            AllowedDiscount("BUE", 16..150),
                            AllowedDiscount("MAN", 16..150),
                            AllowedDiscount("MOV", 16..150),
                            AllowedDiscount("PRE", 16..150),
                            AllowedDiscount("PER", 16..150),
                            AllowedDiscount("PAS", 16..150),
                    ),
                    ConsumerAgeSpan(
                            15..120,
                            ClientAgeSpan(
                                    15,
                                    29,
                                    null,
                                    null,
                                    true,
                                    true
                            ),
                    ),
                    15..150,
                    ImmutableList.of(),
            )
            // Allows nine discount codes. The four codes 10E, BUE, PRE and PER, which the other
            // three categories allow, are left out. Its fourth constructor argument is 15..150,
            // the same as the student's.
            val senior = ConsumerCategory(
                    RequiredBasicObject("PS", "Pensionär"),
                    ImmutableList.of(
                            AllowedDiscount("AKA", 16..150),
                            AllowedDiscount("AKH", 16..150),
                            AllowedDiscount("AKP", 16..150),
                            AllowedDiscount("AKJ", 16..150),
                            AllowedDiscount("AKG", 16..150),
                            AllowedDiscount("AKF", 16..150),
                            AllowedDiscount("MAN", 16..150),
                            AllowedDiscount("MOV", 16..150),
                            AllowedDiscount("PAS", 16..150),
                    ),
                    ConsumerAgeSpan(
                            18..120,
                            ClientAgeSpan(
                                    65,
                                    69,
                                    65,
                                    120,
                                    true,
                                    true
                            ),
                    ),
                    15..150,
                    ImmutableList.of(),
            )

            // Thirteen entries, each keyed by the same code as the id inside its
            // RequiredBasicObject. getDiscountAttribute depends on that key to find an attribute
            // by discount code. Every key here is distinct.
            val discountAttributes = ImmutableMap.builder<String, DiscountAttribute>()
                    .put("AKJ", DiscountAttribute(
                            RequiredBasicObject(
                                    "AKJ",
                                    "Årsk Silv Plus Resplustillägg"
                            ),
                            "CARD_NUMBER",
                            "CARD_PERSONAL",
                            16..150,
                            "97522097"
                    ))
                    .put("PRE", DiscountAttribute(
                            RequiredBasicObject(
                                    "PRE",
                                    "Rekryt 9 Resplus"
                            ),
                            "CARD_NUMBER",
                            "CARD_PERSONAL",
                            16..150,
                            "97522097"
                    ))
                    .put("PAS", DiscountAttribute(
                            RequiredBasicObject(
                                    "PAS",
                                    "Interrail alt Eurailkort",
                            ),
                            "NONE",
                            "NONE",
                            16..150,
                            null
                    ))
                    .put("BUE", DiscountAttribute(
                            RequiredBasicObject(
                                    "BUE",
                                    "Elektronisk Buntbiljett"
                            ),
                            "TICKET_NUMBER_AND_SECURITY",
                            "TICKET_NOT_PERSONAL",
                            16..150,
                            null
                    ))
                    .put("MOV", DiscountAttribute(
                            RequiredBasicObject(
                                    "MOV",
                                    "Movingo + SJ 1 klass"
                            ),
                            "TICKET_NUMBER",
                            "TICKET_PERSONAL",
                            16..150,
                            null
                    ))
                    .put("10E", DiscountAttribute(
                            RequiredBasicObject(
                                    "10E",
                                    "10-biljett"
                            ),
                            "TICKET_NUMBER_AND_CUSTOMER_ID_OR_SECURITY",
                            "TICKET_PERSONAL",
                            16..150,
                            null
                    ))
                    .put("AKP", DiscountAttribute(
                            RequiredBasicObject(
                                    "AKP",
                                    "Årskort Silver Plus"
                            ),
                            "CARD_NUMBER",
                            "CARD_PERSONAL",
                            16..150,
                            "97522097"
                    ))
                    .put("AKA", DiscountAttribute(
                            RequiredBasicObject(
                                    "AKA",
                                    "Årskort Silver"
                            ),
                            "CARD_NUMBER",
                            "CARD_PERSONAL",
                            16..150,
                            "97522097"
                    ))
                    .put("MAN", DiscountAttribute(
                            RequiredBasicObject(
                                    "MAN",
                                    "Månadsbiljett"
                            ),
                            "TICKET_NUMBER",
                            "TICKET_PERSONAL",
                            16..150,
                            null
                    ))
                    .put("PER", DiscountAttribute(
                            RequiredBasicObject(
                                    "PER",
                                    "Rekryt 11 Resplus"
                            ),
                            "CARD_NUMBER",
                            "CARD_PERSONAL",
                            16..150,
                            "97522097"
                    ))
                    .put("AKF", DiscountAttribute(
                            RequiredBasicObject(
                                    "AKF",
                                    "Årskort Guld Resplustillägg"
                            ),
                            "CARD_NUMBER",
                            "CARD_PERSONAL",
                            16..150,
                            "97522097"
                    ))
                    .put("AKG", DiscountAttribute(
                            RequiredBasicObject(
                                    "AKG",
                                    "Årskort Guld"
                            ),
                            "CARD_NUMBER",
                            "CARD_PERSONAL",
                            16..150,
                            "97522097"
                    ))
                    .put("AKH", DiscountAttribute(
                            RequiredBasicObject(
                                    "AKH",
                                    "Årsk Silver Resplustillägg"
                            ),
                            "CARD_NUMBER",
                            "CARD_PERSONAL",
                            16..150,
                            "97522097"
                    ))
                    .build()

            // The only mock rule given an owner-claim list, with four claims. Two of them, BO and
            // SU, carry an age range. Each of its three SUBSET restrictions pairs a BO group
            // limited to 0..1 with one other category.
            val operation01 = SJAPIOperationAvailabilityRule(
                    "CHILD_IN_LAP_CLAIM",
                    ImmutableList.of(
                            SJAPIOperationAvailabilityRule.Restriction(
                                    "SUBSET",
                                    ImmutableList.of(
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("VU", null),
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("BO", 0..1),
                                    ),
                            ),
                            SJAPIOperationAvailabilityRule.Restriction(
                                    "SUBSET",
                                    ImmutableList.of(
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("BO", 0..1),
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("SU", null),
                                    ),
                            ),
                            SJAPIOperationAvailabilityRule.Restriction(
                                    "SUBSET",
                                    ImmutableList.of(
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("PS", null),
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("BO", 0..1),
                                    ),
                            ),
                    ),
                    ImmutableList.of(
                            SJAPIOperationAvailabilityRule.OwnerClaim(
                                    "VU"
                            ),
                            SJAPIOperationAvailabilityRule.OwnerClaim(
                                    "PS"
                            ),
                            SJAPIOperationAvailabilityRule.OwnerClaim(
                                    "BO",
                                    16..25
                            ),
                            SJAPIOperationAvailabilityRule.OwnerClaim(
                                    "SU",
                                    16..29
                            ),
                    )
            )
            // Same three category pairings as operation01, but the BO group is limited to 0..6. No
            // owner-claim list is passed, so that parameter takes the constructor's default.
            val operation02 = SJAPIOperationAvailabilityRule(
                    "STROLLER",
                    ImmutableList.of(
                            SJAPIOperationAvailabilityRule.Restriction(
                                    "SUBSET",
                                    ImmutableList.of(
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("VU", null),
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("BO", 0..6),
                                    ),
                            ),
                            SJAPIOperationAvailabilityRule.Restriction(
                                    "SUBSET",
                                    ImmutableList.of(
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("BO", 0..6),
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("SU", null),
                                    ),
                            ),
                            SJAPIOperationAvailabilityRule.Restriction(
                                    "SUBSET",
                                    ImmutableList.of(
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("PS", null),
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("BO", 0..6),
                                    ),
                            ),
                    ),
            )
            // A single STRICT restriction containing one BO group limited to 0..6. It also passes
            // no owner-claim list.
            val operation03 = SJAPIOperationAvailabilityRule(
                    "YOUNG_CHILD_ALONE_PURCHASE",
                    ImmutableList.of(
                            SJAPIOperationAvailabilityRule.Restriction(
                                    "STRICT",
                                    ImmutableList.of(
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("BO", 0..6),
                                    ),
                            ),
                    ),
            )
            // Two STRICT restrictions. The first has one BO group limited to 7..15. The second
            // adds a BO group limited to 0..6, so BO appears twice in the same restriction with
            // different ranges.
            val operation04 = SJAPIOperationAvailabilityRule(
                    "CHILD_ALONE_PURCHASE",
                    ImmutableList.of(
                            SJAPIOperationAvailabilityRule.Restriction(
                                    "STRICT",
                                    ImmutableList.of(
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("BO", 7..15),
                                    ),
                            ),
                            SJAPIOperationAvailabilityRule.Restriction(
                                    "STRICT",
                                    ImmutableList.of(
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("BO", 7..15),
                                            SJAPIOperationAvailabilityRule.ConsumerGroup("BO", 0..6),
                                    ),
                            ),
                    ),
            )

            // Passes 9 as the maximum and 1 as the minimum number of travellers. The category
            // order (adult, child, student, senior) fixes what firstConsumerCategory returns. The
            // operation rules keep this order for getRulesForDate.
            return ConsumerAttributes(
                    9,
                    1,
                    ImmutableList.of(
                            adultCategory,
                            childCategory,
                            student,
                            senior,
                    ),
                    discountAttributes,
                    "97522102",
                    ImmutableList.of(
                            operation01,
                            operation02,
                            operation03,
                            operation04,
                    )
            )
        }
    }
}
