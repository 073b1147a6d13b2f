/*
 * Converts address data into PersistableAddress and turns a PersistableAddress into a
 * SearchAddressItem for the list. Place results take their title and subtitle from address
 * components and fall back to the display name or the given subtitle. Geocoding responses give an
 * address only when they hold a street-address result.
 */
package se.sj.android.connectionguide.to.search

import com.google.android.libraries.places.api.model.Place
import se.sj.android.api.objects.GoogleGeocodingResponse

internal fun PersistableAddress.toSearchAddressItem(): SearchAddressItem {
  return SearchAddressItem(
    title = title,
    subTitle = subTitle,
    placeId = placeId,
    latitude = lat,
    longitude = lng,
    canRemove = true,
    journeyId = journeyId
  )
}

/**
 * The title is the route followed by the street number, so "Main Street" and "5" give "Main Street
 * 5". If either part is missing, the place's display name is used.
 */
private fun Place.toTitle(): String? {
  val streetAddress = this.addressComponents?.asList()?.find { addressComponent ->
    addressComponent.types.contains("route")
  }
  val streetNumber = this.addressComponents?.asList()?.find { addressComponent ->
    addressComponent.types.contains("street_number")
  }

  return if (streetAddress != null && streetNumber != null) {
    "${streetAddress.name} ${streetNumber.name}"
  } else {
    displayName
  }
}

/**
 * Joins the postal town and the country, so "Uppsala" and "Sweden" give "Uppsala, Sweden". If
 * neither is found, it falls back to originalSubtitle.
 */
private fun Place.toSubtitle(originalSubtitle: String?): String? {
  val addressList = mutableListOf<String>()

  val postalTown = addressComponents?.asList()?.find { addressComponent ->
    addressComponent.types.contains("postal_town")
  }

  if (postalTown != null) {
    addressList.add(postalTown.name)
  }

  val country = addressComponents?.asList()?.find { addressComponent ->
    addressComponent.types.contains("country")
  }
  if (country != null) {
    addressList.add(country.name)
  }

  return if (addressList.isNotEmpty()) addressList.joinToString(", ") else originalSubtitle
}

/**
 * This throws if the place has no id, no location, or no title from toTitle, so the Place must
 * have been fetched with those fields.
 */
fun Place.toPersistableAddress(journeyId: String, subTitle: String?): PersistableAddress {
  return PersistableAddress(
    placeId = id!!,
    journeyId = journeyId,
    lat = location!!.latitude,
    lng = location!!.longitude,
    title = toTitle()!!,
    subTitle = toSubtitle(subTitle)
  )
}

/**
 * Returns null unless the status is "OK" and at least one result is a street address.
 */
fun GoogleGeocodingResponse.toPersistableAddress(journeyId: String): PersistableAddress? {
  return if (status == "OK" && results.isNotEmpty()) {
    val streetAddressResults = results.filter { result -> result.isStreetAddress() }
    if (streetAddressResults.isNotEmpty()) {
      // Prefers a street-address result whose geometry is not an approximation, otherwise takes the
      // first street-address result.
      val result = streetAddressResults.find { result -> !result.geometry.isApproximation() } ?: streetAddressResults[0]
      // The subtitle is the result's formatted postal town, not the subTitle passed to the Place
      // version.
      PersistableAddress(result.placeId, journeyId, result.geometry.location.lat, result.geometry.location.lng, result.getFormattedAddress(), result.getFormattedPostalTown())
    } else {
      null
    }
  } else {
    null
  }
}
