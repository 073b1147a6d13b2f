/*
 * Converts AutoValue_StationRemark to and from an Android Parcel. writeToParcel stores code,
 * description and the optional metaData list in that order, and CREATOR reads them back in the
 * same order to rebuild the object, so both sides must change together.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.StaticAdapters;
import paperparcel.internal.Utils;

final class PaperParcelAutoValue_StationRemark {

  /**
   * One list adapter, shared by the write and read paths for metaData, that parcels each element
   * with the string adapter.
   */
  static final TypeAdapter<List<String>> STRING_LIST_ADAPTER =
      new ListAdapter<>(StaticAdapters.STRING_ADAPTER);

  static final Parcelable.Creator<AutoValue_StationRemark> CREATOR
      = new Parcelable.Creator<AutoValue_StationRemark>() {

    @Override
    public AutoValue_StationRemark createFromParcel(Parcel in) {
      String code = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      String description = StaticAdapters.STRING_ADAPTER.readFromParcel(in);
      // Paired with Utils.writeNullable in writeToParcel; the two nullable calls must stay
      // matched.
      List<String> newInstance = Utils.readNullable(in, STRING_LIST_ADAPTER);
      return new AutoValue_StationRemark(
          code,
          description,
          newInstance);
    }

    @Override
    public AutoValue_StationRemark[] newArray(int size) {
      return new AutoValue_StationRemark[size];
    }
  };

  private PaperParcelAutoValue_StationRemark() {
  }

  @SuppressWarnings("unchecked")
  static void writeToParcel(AutoValue_StationRemark value, Parcel dest, int flags) {
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.code(), dest, flags);
    StaticAdapters.STRING_ADAPTER.writeToParcel(value.description(), dest, flags);
    Utils.writeNullable(value.metaData(), dest, flags, STRING_LIST_ADAPTER);
  }
}
