/*
 * Maps each type in a fixed list of API object types to the JSON adapter that the type supplies
 * through its static jsonAdapter(moshi) method. Moshi calls create for every type it needs. The
 * checks run top to bottom, and the first listed class that the requested raw type equals or
 * extends returns its adapter. Unlisted types, and any request that carries qualifier annotations,
 * get null so that other factories can handle them. NetworkAutoValueJsonAdapterFactory.INSTANCE
 * wraps this factory so that each adapter returned here is made null safe.
 */
package se.sj.android.api.converters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import se.sj.android.api.objects.OptionLocation;
import se.sj.android.api.objects.PropositionContent;
import se.sj.android.api.objects.PropositionDetail;
import se.sj.android.api.objects.Propositions;
import se.sj.android.api.objects.Remark;
import se.sj.android.api.objects.SJAPIStation;
import se.sj.android.api.objects.SJAPIStations;
import se.sj.android.api.objects.SJMGRouteSubscription;
import se.sj.android.api.objects.SJMGStation;
import se.sj.android.api.objects.SJMGTrain;
import se.sj.android.api.objects.StationInfo;
import se.sj.android.api.objects.StationRemark;
import se.sj.android.api.objects.StationTimetable;
import se.sj.android.api.objects.Track;
import se.sj.android.api.objects.WrappedDateTime;
import se.sj.android.api.objects.WrappedInterval;
import se.sj.android.api.objects.WrappedLocalDate;
import se.sj.android.api.objects.WrappedLocalTime;

public final class AutoValueMoshi_NetworkAutoValueJsonAdapterFactory extends NetworkAutoValueJsonAdapterFactory {
  @Override
  public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
    // Any qualifier annotation rules the request out here, so a qualified field is left to the
    // adapters registered for that annotation.
    if (!annotations.isEmpty()) {
      return null;
    }
    // Types.getRawType strips type arguments, so a parameterized request is matched by its class
    // alone.
    Class<?> rawType = Types.getRawType(type);
    // isAssignableFrom also matches subclasses of OptionLocation, so a request for a subtype
    // receives this adapter. A new type has to be added in a position that no earlier check
    // already covers.
    if (OptionLocation.class.isAssignableFrom(rawType)) {
      return OptionLocation.jsonAdapter(moshi);
    }
    if (PropositionContent.class.isAssignableFrom(rawType)) {
      return PropositionContent.jsonAdapter(moshi);
    }
    if (PropositionDetail.class.isAssignableFrom(rawType)) {
      return PropositionDetail.jsonAdapter(moshi);
    }
    if (Propositions.class.isAssignableFrom(rawType)) {
      return Propositions.jsonAdapter(moshi);
    }
    if (Remark.class.isAssignableFrom(rawType)) {
      return Remark.jsonAdapter(moshi);
    }
    if (SJAPIStation.class.isAssignableFrom(rawType)) {
      return SJAPIStation.jsonAdapter(moshi);
    }
    if (SJAPIStations.class.isAssignableFrom(rawType)) {
      return SJAPIStations.jsonAdapter(moshi);
    }
    if (SJMGRouteSubscription.class.isAssignableFrom(rawType)) {
      return SJMGRouteSubscription.jsonAdapter(moshi);
    }
    if (SJMGStation.class.isAssignableFrom(rawType)) {
      return SJMGStation.jsonAdapter(moshi);
    }
    if (SJMGTrain.class.isAssignableFrom(rawType)) {
      return SJMGTrain.jsonAdapter(moshi);
    }
    if (StationInfo.class.isAssignableFrom(rawType)) {
      return StationInfo.jsonAdapter(moshi);
    }
    if (StationRemark.class.isAssignableFrom(rawType)) {
      return StationRemark.jsonAdapter(moshi);
    }
    if (StationTimetable.class.isAssignableFrom(rawType)) {
      return StationTimetable.jsonAdapter(moshi);
    }
    if (Track.class.isAssignableFrom(rawType)) {
      return Track.jsonAdapter(moshi);
    }
    if (WrappedDateTime.class.isAssignableFrom(rawType)) {
      return WrappedDateTime.jsonAdapter(moshi);
    }
    if (WrappedInterval.class.isAssignableFrom(rawType)) {
      return WrappedInterval.jsonAdapter(moshi);
    }
    if (WrappedLocalDate.class.isAssignableFrom(rawType)) {
      return WrappedLocalDate.jsonAdapter(moshi);
    }
    if (WrappedLocalTime.class.isAssignableFrom(rawType)) {
      return WrappedLocalTime.jsonAdapter(moshi);
    }
    return null;
  }
}
