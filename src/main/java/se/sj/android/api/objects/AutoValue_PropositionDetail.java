/*
 * Parcelable value for a proposition detail holding a list of alternative strings. Writing and
 * reading a Parcel both go through PaperParcelAutoValue_PropositionDetail.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel
@SuppressWarnings("all")
final class AutoValue_PropositionDetail extends $AutoValue_PropositionDetail {

  /**
   * Android looks for a static field named CREATOR to rebuild instances from a Parcel, and this
   * one reuses the companion class's creator.
   */
  public static final Parcelable.Creator<AutoValue_PropositionDetail> CREATOR = PaperParcelAutoValue_PropositionDetail.CREATOR;

  AutoValue_PropositionDetail(
      List<String> alternatives) {
    super(
        alternatives);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_PropositionDetail.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
