package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

/**
 * This class is used to fetch [se.sj.android.api.ServiceGroup] objects where only the groupId, itemId, and segmentId is
 * available. Since the server will return a longer groupId that contains the one we search for, but we still want
 * to be able to find it later on where we have the longer ID.
 */
/**
 * @param groupId ServiceGroup id, might be part of bigger id
 * @param itemId ServiceGroup item id
 * @param elementId Segment id
 */
data class ServiceGroupElementKey(
    override val groupId: String,
    override val itemId: String,
    val elementId: String?,
) : ServiceGroupItemKey(groupId, itemId) {

    /**
     * Reads in the order writeToParcel writes: the base fields first, then elementId, which may be
     * null.
     */
    constructor(parcel: Parcel) :
        this(parcel.readString()!!, parcel.readString()!!, parcel.readString())

    fun segmentIdOrFail(): String {
        // Throws IllegalArgumentException when elementId is null.
        return requireNotNull(elementId)
    }

    override fun equalsServiceGroupKey(serviceGroupElementKey: ServiceGroupElementKey): Boolean {
        // Exact element match, unlike the base class, which ignores elementId.
        return this.equals(serviceGroupElementKey)
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other != null
            && javaClass == other.javaClass
            && other is ServiceGroupElementKey
            && equals(other.groupId, other.itemId, other.elementId)
    }

    fun equals(groupId: String, itemId: String, elementId: String?): Boolean {
        return super.equals(groupId, itemId) && this.elementId == elementId
    }

    fun matches(key: ServiceGroupElementKey?): Boolean {
        // When either side lacks an elementId only groupId and itemId are compared; a null key
        // falls to equals(key), which returns false.
        return if (key != null && (key.elementId == null || elementId == null)) {
            equals(key.groupId, key.itemId)
        } else {
            equals(key)
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null elementId adds 0 on top of the base hash of the groupId prefix and itemId.
        result = 31 * result + (elementId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ServiceGroupKey{" +
            "groupId='" + groupId + '\'' +
            ", itemId='" + itemId + '\'' +
            ", elementId='" + elementId + '\'' +
            '}'
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(elementId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceGroupElementKey> = object : Parcelable.Creator<ServiceGroupElementKey> {
            override fun createFromParcel(source: Parcel): ServiceGroupElementKey {
                return ServiceGroupElementKey(source)
            }

            override fun newArray(size: Int): Array<ServiceGroupElementKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
