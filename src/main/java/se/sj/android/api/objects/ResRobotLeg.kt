/*
 * Models one journey leg from a ResRobot JSON response, where Moshi fills the constructor and the
 * Json annotations map keys such as Origin, Product, Stops and number onto these fields. The leg
 * can also be written to and restored from an Android Parcel. CREATOR.createFromParcel consumes
 * values in exactly the order writeToParcel emits them, and nested locations, products and stops
 * are handled by their own parcel code. Any field that is added or reordered must change on both
 * sides together, or every later value is read from the wrong position.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ResRobotLeg(

        @param:Json(name = "Origin") val origin: ResRobotLocation,
        @param:Json(name = "Destination") val destination: ResRobotLocation,
        @param:Json(name = "Product") val product: List<ResRobotProduct?>? = null,

        val idx: Int = 0,
        val name: String = "",
        val type: String?,
        val duration: String?,
        val dist: Int?,

        @param:Json(name = "number") val transportNumber: String?,
        val direction: String?,

        @param:Json(name = "Stops") val stops: ResRobotStops?

) : Parcelable {

    override fun describeContents(): Int = 0

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Origin and destination are non-null, so they are written without a flag and read
        // straight back by the location creator.
        origin.writeToParcel(this, flags)
        destination.writeToParcel(this, flags)
        if (product == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The element count follows the list flag so the reader can size the list; for
            // example, [p, null] writes 1, 2, 1, p's fields, 0.
            writeInt(product.size)
            for (productItem in product) {
                if (productItem == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    productItem.writeToParcel(this, flags)
                }
            }
        }
        // idx and name are non-null with defaults, so they carry no flag, and name is read back
        // with !!.
        writeInt(idx)
        writeString(name)
        writeString(type)
        writeString(duration)
        if (dist == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(dist)
        }
        writeString(transportNumber)
        writeString(direction)
        if (stops == null) {
            writeInt(0)
        } else {
            writeInt(1)
            stops.writeToParcel(this, flags)
        }
        // The with block's last value becomes the function's result, so it ends in Unit to match
        // writeToParcel's return type.
        Unit
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ResRobotLeg> {
            override fun createFromParcel(parcel: Parcel): ResRobotLeg = ResRobotLeg(
                    ResRobotLocation.CREATOR.createFromParcel(parcel),
                    ResRobotLocation.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                        if (parcel.readInt() == 0) null else ResRobotProduct.CREATOR.createFromParcel(parcel)
                    },

                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),

                    parcel.readString(),
                    parcel.readString(),

                    if (parcel.readInt() != 0) ResRobotStops.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<ResRobotLeg?> = arrayOfNulls(size)
        }
    }
}
