/*
 * Parcels a Station made of six strings, a synonym ImmutableList, an isPopular flag, an int
 * sortIndex, a LatLng location and two nested Parcelable parts, Station.SJMG and Station.SJAPI.
 * The adapters for the list, the location and the nested parts are made once. CREATOR and
 * writeToParcel both use them, and their field sequences must match.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.android.gms.maps.model.LatLng;

import paperparcel.TypeAdapter;
import paperparcel.internal.ParcelableAdapter;

import se.sj.android.parcels.adapters.ImmutableListTypeAdapter;
import se.sj.android.parcels.adapters.LatLngTypeAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelAutoValue_Station {
  /**
   * The raw TypeAdapter cast lets an ImmutableListTypeAdapter of String be stored in a field typed
   * with ImmutableList<String>. Each synonym is written by the shared string adapter.
   */
  static final TypeAdapter<ImmutableList<java.lang.String>> STRING_IMMUTABLE_LIST_TYPE_ADAPTER = (TypeAdapter) new ImmutableListTypeAdapter<java.lang.String>(STRING_ADAPTER);
  static final TypeAdapter<LatLng> LAT_LNG_TYPE_ADAPTER = new LatLngTypeAdapter();
  /**
   * Both nested parts use ParcelableAdapter, so each is written through its own Parcelable
   * implementation inside this parcel.
   */
  static final TypeAdapter<Station.SJMG> STATION__S_J_M_G_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  static final TypeAdapter<Station.SJAPI> STATION__S_J_A_P_I_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  static final Parcelable.Creator<AutoValue_Station> CREATOR = new Parcelable.Creator<AutoValue_Station>() {
    @Override
    public AutoValue_Station createFromParcel(Parcel source) {
      java.lang.String sjApiId = STRING_ADAPTER.readFromParcel(source);
      java.lang.String name = STRING_ADAPTER.readFromParcel(source);
      java.lang.String producerSpecificId = STRING_ADAPTER.readFromParcel(source);
      java.lang.String producerId = STRING_ADAPTER.readFromParcel(source);
      java.lang.String countryCode = STRING_ADAPTER.readFromParcel(source);
      java.lang.String locationCategory = STRING_ADAPTER.readFromParcel(source);
      ImmutableList<java.lang.String> synonyms = STRING_IMMUTABLE_LIST_TYPE_ADAPTER.readFromParcel(source);
      // isPopular is stored as 1 or 0, and only 1 reads back as true. sortIndex follows as a plain
      // int; for example, 3 writes and reads back as 3.
      boolean isPopular = source.readInt() == 1;
      int sortIndex = source.readInt();
      LatLng location = LAT_LNG_TYPE_ADAPTER.readFromParcel(source);
      // sJMG and sJAPI are read last, matching the writes of sjmg() and sjapi() at the end of
      // writeToParcel.
      se.sj.android.api.objects.Station.SJMG sJMG = STATION__S_J_M_G_PARCELABLE_ADAPTER.readFromParcel(source);
      se.sj.android.api.objects.Station.SJAPI sJAPI = STATION__S_J_A_P_I_PARCELABLE_ADAPTER.readFromParcel(source);
      return new AutoValue_Station(sjApiId, name, producerSpecificId, producerId, countryCode, locationCategory, synonyms, isPopular, sortIndex, location, sJMG, sJAPI);
    }

    @Override
    public AutoValue_Station[] newArray(int size) {
      return new AutoValue_Station[size];
    }
  };


  private PaperParcelAutoValue_Station() {
  }

  /**
   * The write order is the parcel layout, so inserting a field here needs the matching read at the
   * same position in createFromParcel.
   */
  static void writeToParcel(AutoValue_Station value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.sjApiId(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.name(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.producerSpecificId(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.producerId(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.countryCode(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.locationCategory(), dest, flags);
    STRING_IMMUTABLE_LIST_TYPE_ADAPTER.writeToParcel(value.synonyms(), dest, flags);
    dest.writeInt(value.isPopular() ? 1 : 0);
    dest.writeInt(value.sortIndex());
    LAT_LNG_TYPE_ADAPTER.writeToParcel(value.location(), dest, flags);
    STATION__S_J_M_G_PARCELABLE_ADAPTER.writeToParcel(value.sjmg(), dest, flags);
    STATION__S_J_A_P_I_PARCELABLE_ADAPTER.writeToParcel(value.sjapi(), dest, flags);
  }
}
