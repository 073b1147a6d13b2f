/*
 * Parcelable value for proposition content with type, status, a list of details, and validFrom and
 * validTo strings. The constructor passes these to the superclass, and both writing and reading a
 * Parcel go through PaperParcelAutoValue_PropositionContent.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel
@SuppressWarnings("all")
final class AutoValue_PropositionContent extends $AutoValue_PropositionContent {

  /**
   * Android looks for a static field named CREATOR to rebuild instances from a Parcel, and this
   * one reuses the companion class's creator.
   */
  public static final Parcelable.Creator<AutoValue_PropositionContent> CREATOR = PaperParcelAutoValue_PropositionContent.CREATOR;

  AutoValue_PropositionContent(
      String type,
      String status,
      List<PropositionDetail> details,
      String validFrom,
      String validTo) {
    super(
        type,
        status,
        details,
        validFrom,
        validTo);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_PropositionContent.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
