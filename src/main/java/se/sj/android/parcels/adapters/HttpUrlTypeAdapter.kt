/*
 * Parcels an OkHttp HttpUrl as its string form, and writes null as a null string.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import paperparcel.TypeAdapter

class HttpUrlTypeAdapter : TypeAdapter<HttpUrl> {

  /**
   * A null string, or one OkHttp cannot parse, reads back as null.
   */
  override fun readFromParcel(source: Parcel): HttpUrl? =
    source.readString()?.toHttpUrlOrNull()

  override fun writeToParcel(value: HttpUrl?, dest: Parcel, flags: Int) {
    dest.writeString(value?.toString())
  }
}
