/*
 * Holds one journey's sales-category price with its journey reference and rebuilds both from an
 * Android Parcel; it also keeps string code constants and a price-expiry helper. Moshi maps the
 * JSON key "salesCategoryPrice" onto the property transport. writeToParcel lets the price object
 * write itself first and then adds the reference string. createFromParcel must read in that same
 * order, price and then string, or every later value in the stream is read from the wrong
 * position.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlin.jvm.JvmStatic
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import kotlinx.parcelize.parcelableCreator

data class SJAPIJourneyPrices(
  @Json(name="salesCategoryPrice")
  val transport: SJAPISalesCategoryPrice,
  val journeyReference: String
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    transport.writeToParcel(out, flags)
    out.writeString(journeyReference)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<SJAPIJourneyPrices> = object : Parcelable.Creator<SJAPIJourneyPrices> {
      // The price is rebuilt through its own Parcelable creator, so it reads exactly what its
      // writeToParcel produced. The reference is read last, and the !! throws if that slot holds a
      // null string.
      override fun createFromParcel(source: Parcel): SJAPIJourneyPrices {
        return SJAPIJourneyPrices(
          parcelableCreator<SJAPISalesCategoryPrice>().createFromParcel(source),
          source.readString()!!)
      }

      override fun newArray(size: Int): Array<SJAPIJourneyPrices?> {
        // The platform calls this when it unparcels arrays of this type; every slot starts as null
        // until the array is filled.
        return arrayOfNulls(size)
      }
    }

    @JvmField
    val FLEXIBILITY_FULL = "FULL"
    @JvmField
    val FLEXIBILITY_FLEX = "FLEX"
    @JvmField
    val FLEXIBILITY_FIX = "FIX"
    @JvmField
    val COMPARTMENT_TYPE_SHARED_SLEEPING_COMPARTMENT = "shared_sleeping_compartment"
    @JvmField
    val COMPARTMENT_TYPE_COUCHETTES = "couchettes"
    @JvmField
    val COMPARTMENT_TYPE_SHARED_COUCHETTES = "shared_couchettes"
    @JvmField
    val COMPARTMENT_TYPE_SHARED_COUCHETTES_CHEAP = "shared_couchettes_cheap"
    @JvmField
    val COMPARTMENT_TYPE_SHARED_COUCHETTES_VY = "shared_couchettes_vy"
    @JvmField
    val COMPARTMENT_TYPE_3_BED_SOLO_COUCHETTES = "3_bed_solo_couchettes"
    @JvmField
    val COMPARTMENT_TYPE_3_BED_SOLO_COUCHETTES_VY = "3_bed_solo_couchettes_vy"
    @JvmField
    val COMPARTMENT_TYPE_SOLO_COUCHETTES = "solo_couchettes"
    @JvmField
    val COMPARTMENT_TYPE_SOLO_COUCHETTES_CHEAP = "solo_couchettes_cheap"
    @JvmField
    val COMPARTMENT_TYPE_SOLO_COUCHETTES_VY = "solo_couchettes_vy"
    @JvmField
    val COMPARTMENT_TYPE_FIRST_CLASS_SHARED_SLEEPING_COMPARTMENT_VY = "first_class_shared_sleeping_compartment_vy"
    @JvmField
    val COMPARTMENT_TYPE_FIRST_CLASS_SHARED_SLEEPING_COMPARTMENT = "first_class_shared_sleeping_compartment"
    @JvmField
    val COMPARTMENT_TYPE_3_BED_SOLO_COUCHETTES2 = "3_bed_solo_couchettes2"
    @JvmField
    val COMPARTMENT_TYPE_SOLO_COUCHETTES_FAMILY = "solo_couchettes_family"
    @JvmField
    val COMPARTMENT_TYPE_SOLO_COUCHETTES_2 = "solo_couchettes_2"
    @JvmField
    val COMPARTMENT_TYPE_SOLO_COUCHETTES_3 = "solo_couchettes_3"
    @JvmField
    val COMPARTMENT_TYPE_V2KL = "V2KL"
    @JvmField
    val COMPARTMENT_TYPE_SOLO_COUCHETTES_WITH_ANIMAL = "solo_couchettes_with_animal"
    @JvmField
    val COMPARTMENT_TYPE_SHARED_SLEEPING_COMPARTMENT_VY = "shared_sleeping_compartment_vy"
    @JvmField
    val COMPARTMENT_TYPE_SINGLE_BED_SOLO_COMPARTMENT_VY = "single_bed_solo_compartment_vy"
    @JvmField
    val COMPARTMENT_TYPE_SINGLE_BED_SOLO_COMPARTMENT = "single_bed_solo_compartment"
    /**
     * Transport codes separate a seated journey from a berth; the compartment codes above come
     * into play for the BED case.
     */
    @JvmField
    val TRANSPORT_SEAT = "SEAT"
    @JvmField
    val TRANSPORT_BED = "BED"

    @JvmField val CLASS_TYPE_COMFORT = "COMFORT"
    @JvmField val CLASS_TYPE_STANDARD = "STANDARD"
    /**
     * The constant name STANDARD_PLUS does not match its wire value "STANDARD_EXTENDED", so
     * compare against the constant and not a string literal.
     */
    @JvmField val CLASS_TYPE_STANDARD_PLUS = "STANDARD_EXTENDED"

    /**
     * A price is valid for twelve minutes from the moment it was created.
     */
    private val PRICE_VALIDITY_DURATION: Duration = Duration.ofMinutes(12)

    /**
     * The validity window is added to the creation instant and the result is returned, so the
     * expiry is independent of the time zone; for example, a creation time of 10:00:00Z gives
     * 10:12:00Z.
     */
    @JvmStatic
    fun calculateExpiration(creationTime: Instant): Instant = creationTime.plus(PRICE_VALIDITY_DURATION)
  }
}
