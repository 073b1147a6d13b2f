/*
 * Parcels a PropositionContent: two strings, an optional list of PropositionDetail, then two more
 * strings. The static adapters are built once and shared by CREATOR and writeToParcel, which must
 * walk the fields in the same sequence.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.Utils;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelAutoValue_PropositionContent {
  /**
   * Element adapter for each PropositionDetail, which is itself Parcelable; the list adapter on
   * the next line wraps it to handle the whole details list.
   */
  static final TypeAdapter<PropositionDetail> PROPOSITION_DETAIL_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  static final TypeAdapter<List<PropositionDetail>> PROPOSITION_DETAIL_LIST_ADAPTER = new ListAdapter<>(PROPOSITION_DETAIL_PARCELABLE_ADAPTER);
  static final Parcelable.Creator<AutoValue_PropositionContent> CREATOR = new Parcelable.Creator<AutoValue_PropositionContent>() {
    @Override
    public AutoValue_PropositionContent createFromParcel(Parcel source) {
      java.lang.String title = STRING_ADAPTER.readFromParcel(source);
      java.lang.String description = STRING_ADAPTER.readFromParcel(source);
      // readNullable first checks the marker that writeNullable stored, so a null details list
      // comes back as null rather than being read as a list.
      List<se.sj.android.api.objects.PropositionDetail> details = Utils.readNullable(source, PROPOSITION_DETAIL_LIST_ADAPTER);
      java.lang.String infoUrl = STRING_ADAPTER.readFromParcel(source);
      java.lang.String targetUrl = STRING_ADAPTER.readFromParcel(source);
      return new AutoValue_PropositionContent(title, description, details, infoUrl, targetUrl);
    }

    @Override
    public AutoValue_PropositionContent[] newArray(int size) {
      return new AutoValue_PropositionContent[size];
    }
  };


  private PaperParcelAutoValue_PropositionContent() {
  }

  static void writeToParcel(AutoValue_PropositionContent value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.title(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.description(), dest, flags);
    // Details sit between description and infoUrl, matching the read side. Moving this line
    // without moving the read would shift every later string.
    Utils.writeNullable(value.details(), dest, flags, PROPOSITION_DETAIL_LIST_ADAPTER);
    STRING_ADAPTER.writeToParcel(value.infoUrl(), dest, flags);
    STRING_ADAPTER.writeToParcel(value.targetUrl(), dest, flags);
  }
}
