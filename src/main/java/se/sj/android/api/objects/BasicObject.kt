/*
 * Parcelable holder for a nullable id and name that implements IBasicObject. Its companion helpers
 * copy any IBasicObject into this type or read its fields null-safely.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmStatic

data class BasicObject(
        override val id: String?,
        override val name: String?,
) : IBasicObject, Parcelable {

    /**
     * Throws NullPointerException when id is null, so call it only where an id must be present.
     */
    fun idOrFail(): String {
        return id!!
    }

    fun nameOrFail(): String {
        return name!!
    }

    override fun describeContents() = 0

    /**
     * writeString accepts null, so both nullable fields round-trip. createFromParcel reads them
     * back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BasicObject> = object : Parcelable.Creator<BasicObject> {
            override fun createFromParcel(parcel: Parcel): BasicObject {
                return BasicObject(
                        id = parcel.readString(),
                        name = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<BasicObject?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Creates a [BasicObject] from this object or returns [this] if it already is a [BasicObject].
         */
        @JvmStatic
        fun copyOf(basicObject: IBasicObject): BasicObject {
            // No new object is made when the argument is already a BasicObject, so the caller can
            // get the same instance back.
            return (basicObject as? BasicObject)
                    ?: BasicObject(
                            id = basicObject.id,
                            name = basicObject.name
                    )
        }

        @JvmStatic
        fun id(obj: IBasicObject?): String? {
            return obj?.id
        }

        @JvmStatic
        fun name(obj: IBasicObject?): String? {
            return obj?.name
        }
    }
}
