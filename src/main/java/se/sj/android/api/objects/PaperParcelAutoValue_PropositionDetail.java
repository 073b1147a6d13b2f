/*
 * Parcels a PropositionDetail, whose only field is an optional list of paragraph strings. The list
 * goes through a list adapter that writes each element with the shared string adapter.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.Utils;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelAutoValue_PropositionDetail {
  static final TypeAdapter<List<java.lang.String>> STRING_LIST_ADAPTER = new ListAdapter<>(STRING_ADAPTER);
  static final Parcelable.Creator<AutoValue_PropositionDetail> CREATOR = new Parcelable.Creator<AutoValue_PropositionDetail>() {
    @Override
    public AutoValue_PropositionDetail createFromParcel(Parcel source) {
      // A null paragraphs list survives the round trip because writeNullable records whether a
      // list was present before writing it, and readNullable checks that first.
      List<java.lang.String> paragraphs = Utils.readNullable(source, STRING_LIST_ADAPTER);
      return new AutoValue_PropositionDetail(paragraphs);
    }

    @Override
    public AutoValue_PropositionDetail[] newArray(int size) {
      return new AutoValue_PropositionDetail[size];
    }
  };


  private PaperParcelAutoValue_PropositionDetail() {
  }

  static void writeToParcel(AutoValue_PropositionDetail value, Parcel dest, int flags) {
    Utils.writeNullable(value.paragraphs(), dest, flags, STRING_LIST_ADAPTER);
  }
}
