/*
 * Carries a public key that Moshi parses from the short JSON names kty, kid, crv, x, y, mod and
 * exp, with the algorithm and key id required and the curve and modulus fields optional. It is
 * parcelled as seven strings in declaration order, and Creator rebuilds it by reading them back in
 * that order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class RetrievedPublicKey(
    @Json(name = "kty") val algorithm: String,
    @Json(name = "kid") val keyId: String,
    @Json(name = "crv") val ellipticCurveType: String?,
    @Json(name = "x") val ellipticCurveX: String?,
    @Json(name = "y") val ellipticCurveY: String?,
    @Json(name = "mod") val rsaMod: String?,
    @Json(name = "exp") val rsaExp: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(algorithm)
        out.writeString(keyId)
        out.writeString(ellipticCurveType)
        out.writeString(ellipticCurveX)
        out.writeString(ellipticCurveY)
        out.writeString(rsaMod)
        out.writeString(rsaExp)
    }

    class Creator : Parcelable.Creator<RetrievedPublicKey> {
        override fun createFromParcel(parcel: Parcel) = RetrievedPublicKey(
            algorithm = parcel.readString()!!,
            keyId = parcel.readString()!!,
            ellipticCurveType = parcel.readString(),
            ellipticCurveX = parcel.readString(),
            ellipticCurveY = parcel.readString(),
            rsaMod = parcel.readString(),
            rsaExp = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<RetrievedPublicKey>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RetrievedPublicKey> = Creator()
    }
}
