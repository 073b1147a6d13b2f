/*
 * Maps Moshi adapter requests for the API object classes to their generated adapters, and returns
 * null so Moshi moves on to its other factories when no mapping applies. create first reduces the
 * requested Type to its raw class, then refuses any request that carries annotations, then matches
 * the class exactly against a fixed table. Some adapters are built with the Moshi instance handed
 * to create and others take no arguments, following each adapter's constructor. The object holds
 * no fields, so calls share nothing beyond the Moshi instance passed in.
 */
package se.sj.android.api.converters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import se.sj.android.api.objects.ApiError
import se.sj.android.api.objects.Attachment
import se.sj.android.api.objects.BasicLocation
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.DisruptionInfo
import se.sj.android.api.objects.DisruptionInterval
import se.sj.android.api.objects.FlattenedDateTime
import se.sj.android.api.objects.GeocodingAddressComponent
import se.sj.android.api.objects.GeocodingGeometry
import se.sj.android.api.objects.GeocodingLocation
import se.sj.android.api.objects.GeocodingResult
import se.sj.android.api.objects.GoogleDirectionsPolyline
import se.sj.android.api.objects.GoogleDirectionsResponse
import se.sj.android.api.objects.GoogleDirectionsRoute
import se.sj.android.api.objects.GoogleGeocodingResponse
import se.sj.android.api.objects.KotshiApiErrorJsonAdapter
import se.sj.android.api.objects.KotshiAttachmentJsonAdapter
import se.sj.android.api.objects.KotshiBasicLocationJsonAdapter
import se.sj.android.api.objects.KotshiBasicObjectJsonAdapter
import se.sj.android.api.objects.KotshiDisruptionInfoJsonAdapter
import se.sj.android.api.objects.KotshiDisruptionIntervalJsonAdapter
import se.sj.android.api.objects.KotshiFlattenedDateTimeJsonAdapter
import se.sj.android.api.objects.KotshiGeocodingAddressComponentJsonAdapter
import se.sj.android.api.objects.KotshiGeocodingGeometryJsonAdapter
import se.sj.android.api.objects.KotshiGeocodingLocationJsonAdapter
import se.sj.android.api.objects.KotshiGeocodingResultJsonAdapter
import se.sj.android.api.objects.KotshiGoogleDirectionsPolylineJsonAdapter
import se.sj.android.api.objects.KotshiGoogleDirectionsResponseJsonAdapter
import se.sj.android.api.objects.KotshiGoogleDirectionsRouteJsonAdapter
import se.sj.android.api.objects.KotshiGoogleGeocodingResponseJsonAdapter
import se.sj.android.api.objects.KotshiNameJsonAdapter
import se.sj.android.api.objects.KotshiPriceJsonAdapter
import se.sj.android.api.objects.KotshiPricedVariantJsonAdapter
import se.sj.android.api.objects.KotshiPropositionJsonAdapter
import se.sj.android.api.objects.KotshiRouteLocationJsonAdapter
import se.sj.android.api.objects.KotshiRouteRestrictionJsonAdapter
import se.sj.android.api.objects.KotshiRouteSubscriptionParameterJsonAdapter
import se.sj.android.api.objects.KotshiSJMGDeviceRegistrationJsonAdapter
import se.sj.android.api.objects.KotshiSJMGDisruptionJsonAdapter
import se.sj.android.api.objects.KotshiSJMGPushMessageCountJsonAdapter
import se.sj.android.api.objects.KotshiSJMGPushMessagesCountJsonAdapter
import se.sj.android.api.objects.KotshiSJMGTrainSubscriptionJsonAdapter
import se.sj.android.api.objects.KotshiStationInfoAPIStationInfoJsonAdapter
import se.sj.android.api.objects.KotshiStationInfoAPIStationInfoResponseJsonAdapter
import se.sj.android.api.objects.KotshiStopJsonAdapter
import se.sj.android.api.objects.KotshiSubscriptionPushMessageAckRequestJsonAdapter
import se.sj.android.api.objects.KotshiTrainTimetableJsonAdapter
import se.sj.android.api.objects.KotshiWrappedDurationJsonAdapter
import se.sj.android.api.objects.KotshiWsisCarriageDataJsonAdapter
import se.sj.android.api.objects.KotshiWsisDataJsonAdapter
import se.sj.android.api.objects.KotshiWsisSeatRangeDescriptionJsonAdapter
import se.sj.android.api.objects.KotshiWsisSeatRangeJsonAdapter
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.PricedVariant
import se.sj.android.api.objects.Proposition
import se.sj.android.api.objects.RouteLocation
import se.sj.android.api.objects.RouteRestriction
import se.sj.android.api.objects.RouteSubscriptionParameter
import se.sj.android.api.objects.SJMGDeviceRegistration
import se.sj.android.api.objects.SJMGDisruption
import se.sj.android.api.objects.SJMGPushMessageCount
import se.sj.android.api.objects.SJMGPushMessagesCount
import se.sj.android.api.objects.SJMGTrainSubscription
import se.sj.android.api.objects.StationInfoAPIStationInfo
import se.sj.android.api.objects.StationInfoAPIStationInfoResponse
import se.sj.android.api.objects.Stop
import se.sj.android.api.objects.SubscriptionPushMessageAckRequest
import se.sj.android.api.objects.TrainTimetable
import se.sj.android.api.objects.WrappedDuration
import se.sj.android.api.objects.WsisCarriageData
import se.sj.android.api.objects.WsisData
import se.sj.android.api.objects.WsisSeatRange
import se.sj.android.api.objects.WsisSeatRangeDescription
import se.sj.android.api.parameters.KotshiSJMGTrainSubscriptionParameterJsonAdapter
import se.sj.android.api.parameters.SJMGTrainSubscriptionParameter

/**
 * Moshi calls create for each type and annotation set it needs an adapter for, trying factories
 * until one returns non-null, and caches the adapter it gets.
 */
object KotshiNetworkKotshiJsonAdapterFactory : JsonAdapter.Factory {
  override fun create(
    type: Type,
    annotations: MutableSet<out Annotation>,
    moshi: Moshi
  ): JsonAdapter<*>? {
    // getRawType strips generic arguments, so List<Stop> becomes List, which is not in the table
    // and yields null; Moshi's own collection adapter then asks again for Stop, which does match.
    val rawType = Types.getRawType(type)
    // Annotations here are JSON qualifiers, so a qualified request, even for a mapped class such
    // as Price, returns null and must be served by another adapter.
    if (annotations.isNotEmpty()) return null
    // when compares Class objects by equality, so only the exact class matches, and a subclass of
    // a mapped class falls through to else. Each branch builds a new adapter instance per call, so
    // reuse comes from Moshi's cache and not from this factory.
    return when (rawType) {
      // Adapters given moshi take it as a constructor argument and the others take none, so adding
      // a type means adding both its imports and a branch here with the matching constructor call.
      ApiError::class.java -> KotshiApiErrorJsonAdapter(moshi)
      Attachment::class.java -> KotshiAttachmentJsonAdapter()
      BasicLocation::class.java -> KotshiBasicLocationJsonAdapter()
      BasicObject::class.java -> KotshiBasicObjectJsonAdapter()
      DisruptionInfo::class.java -> KotshiDisruptionInfoJsonAdapter()
      DisruptionInterval::class.java -> KotshiDisruptionIntervalJsonAdapter()
      // Example: a request for FlattenedDateTime with no annotations lands here and returns
      // KotshiFlattenedDateTimeJsonAdapter(moshi), while the same type with a qualifier has
      // already returned null at the annotation check.
      FlattenedDateTime::class.java -> KotshiFlattenedDateTimeJsonAdapter(moshi)
      GeocodingAddressComponent::class.java -> KotshiGeocodingAddressComponentJsonAdapter(moshi)
      GeocodingGeometry::class.java -> KotshiGeocodingGeometryJsonAdapter(moshi)
      GeocodingLocation::class.java -> KotshiGeocodingLocationJsonAdapter()
      GeocodingResult::class.java -> KotshiGeocodingResultJsonAdapter(moshi)
      GoogleDirectionsPolyline::class.java -> KotshiGoogleDirectionsPolylineJsonAdapter()
      GoogleDirectionsResponse::class.java -> KotshiGoogleDirectionsResponseJsonAdapter(moshi)
      GoogleDirectionsRoute::class.java -> KotshiGoogleDirectionsRouteJsonAdapter(moshi)
      GoogleGeocodingResponse::class.java -> KotshiGoogleGeocodingResponseJsonAdapter(moshi)
      Name::class.java -> KotshiNameJsonAdapter()
      Price::class.java -> KotshiPriceJsonAdapter()
      PricedVariant::class.java -> KotshiPricedVariantJsonAdapter(moshi)
      Proposition::class.java -> KotshiPropositionJsonAdapter(moshi)
      RouteLocation::class.java -> KotshiRouteLocationJsonAdapter(moshi)
      RouteRestriction::class.java -> KotshiRouteRestrictionJsonAdapter(moshi)
      RouteSubscriptionParameter::class.java -> KotshiRouteSubscriptionParameterJsonAdapter(moshi)
      SJMGDeviceRegistration::class.java -> KotshiSJMGDeviceRegistrationJsonAdapter(moshi)
      SJMGDisruption::class.java -> KotshiSJMGDisruptionJsonAdapter(moshi)
      // SJMGPushMessageCount and SJMGPushMessagesCount on the next line are distinct classes with
      // distinct adapters, and only the second is built with moshi.
      SJMGPushMessageCount::class.java -> KotshiSJMGPushMessageCountJsonAdapter()
      SJMGPushMessagesCount::class.java -> KotshiSJMGPushMessagesCountJsonAdapter(moshi)
      SJMGTrainSubscription::class.java -> KotshiSJMGTrainSubscriptionJsonAdapter()
      // StationInfoAPIStationInfo and its Response type each have their own branch, so a request
      // for one never returns the other's adapter.
      StationInfoAPIStationInfo::class.java -> KotshiStationInfoAPIStationInfoJsonAdapter(moshi)
      StationInfoAPIStationInfoResponse::class.java -> KotshiStationInfoAPIStationInfoResponseJsonAdapter(moshi)
      Stop::class.java -> KotshiStopJsonAdapter(moshi)
      SubscriptionPushMessageAckRequest::class.java -> KotshiSubscriptionPushMessageAckRequestJsonAdapter(moshi)
      TrainTimetable::class.java -> KotshiTrainTimetableJsonAdapter(moshi)
      WrappedDuration::class.java -> KotshiWrappedDurationJsonAdapter()
      WsisCarriageData::class.java -> KotshiWsisCarriageDataJsonAdapter(moshi)
      WsisData::class.java -> KotshiWsisDataJsonAdapter(moshi)
      // WsisSeatRangeDescription takes moshi while WsisSeatRange below takes none, so their
      // constructor calls are not interchangeable.
      WsisSeatRangeDescription::class.java -> KotshiWsisSeatRangeDescriptionJsonAdapter(moshi)
      WsisSeatRange::class.java -> KotshiWsisSeatRangeJsonAdapter()
      // This is the only mapped class imported from the parameters package rather than objects, so
      // request parameter types share this table with the response objects.
      SJMGTrainSubscriptionParameter::class.java -> KotshiSJMGTrainSubscriptionParameterJsonAdapter()
      else -> null
    }
  }
}
