package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

/**
 * This class is used to fetch [se.sj.android.api.ServiceGroup] objects where only the groupId and the itemId is
 * available. Since the server will return a longer groupId that contains the one we search for, but we still want
 * to be able to find it later on where we have the longer ID.
 *
 * Do not use this object if possible, always prefer a [ServiceGroupElementKey]. This key is useful though when in
 * an [se.sj.android.api.expandableitemlist.ExpandableGroup] and we are searching for the group object and only has the
 * keys stored.
 */
open class ServiceGroupItemKey(
    open val groupId: String,
    open val itemId: String,
) : Parcelable {

    constructor(key: ServiceGroupItemKey) : this(key.groupId, key.itemId)

    /**
     * Reads groupId then itemId, the order writeToParcel writes them; both must be non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class check, so an item key never equals an element key even with the same ids.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as ServiceGroupItemKey
        return equals(that.groupId, that.itemId)
    }

    fun equals(groupId: String?, itemId: String?): Boolean {
        return groupIdEquals(this.groupId, groupId) && this.itemId == itemId
    }

    open fun equalsServiceGroupKey(serviceGroupElementKey: ServiceGroupElementKey): Boolean {
        return this.equals(serviceGroupElementKey.groupId, serviceGroupElementKey.itemId)
    }

    override fun hashCode(): Int {
        var result = 0
        // Only the part of groupId before the first '-' is hashed, so a short id and a longer
        // server id sharing that prefix can land in one bucket. Example: "abc" and "abc-123" both
        // hash only 'a', 'b', 'c'.
        for (i in 0 until groupId.length) {
            val currentChar = groupId[i]
            if (currentChar == '-') {
                break
            }
            result = 31 * result + currentChar.code
        }
        // Do we need the full length on the itemId?
        result = 31 * result + itemId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServiceGroupItemKey{" +
            "groupId='" + groupId + '\'' +
            ", itemId='" + itemId + '\'' +
            '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupId)
        dest.writeString(itemId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceGroupItemKey?> = object : Parcelable.Creator<ServiceGroupItemKey?> {
            override fun createFromParcel(source: Parcel): ServiceGroupItemKey? {
                return ServiceGroupItemKey(source)
            }

            override fun newArray(size: Int): Array<ServiceGroupItemKey?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Checks if one of the two given groupIds contains the other.
         */
        fun groupIdEquals(id1: String?, id2: String?): Boolean {
            // Both ids must be non-null; a null throws here even though the parameters accept
            // null.
            val sequence: CharSequence = id1!!
            val sequence1: CharSequence = id2!!
            // Matching is by containment either way, so "abc" equals "abc-123" and vice versa; an
            // empty id contains and is contained by every id.
            return sequence.contains(sequence1) || sequence1.contains(sequence)
        }

        fun copyOf(serviceGroupItemKey: ServiceGroupItemKey): ServiceGroupItemKey {
            // A plain ServiceGroupItemKey is returned as is; a subclass is reduced to a new plain
            // key so class-sensitive equals can match it against plain keys.
            if (serviceGroupItemKey.javaClass == ServiceGroupItemKey::class.java) {
                return serviceGroupItemKey
            }
            return ServiceGroupItemKey(serviceGroupItemKey.groupId, serviceGroupItemKey.itemId)
        }
    }
}
