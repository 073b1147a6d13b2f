/*
 * Parcelable value for a remark with text, an author, a list of tags, a list of attachments, and
 * created, published and modified ZonedDateTime values. The constructor passes all seven to the
 * superclass, and both directions of parceling go through PaperParcelAutoValue_Remark.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.ZonedDateTime;
import java.util.List;

import paperparcel.PaperParcel;

@PaperParcel
@SuppressWarnings("all")
final class AutoValue_Remark extends $AutoValue_Remark {

  /**
   * Android looks for a static field named CREATOR to rebuild instances from a Parcel, and this
   * one reuses the companion class's creator.
   */
  public static final Parcelable.Creator<AutoValue_Remark> CREATOR = PaperParcelAutoValue_Remark.CREATOR;

  AutoValue_Remark(
      String text,
      ZonedDateTime created,
      List<String> tags,
      String author,
      ZonedDateTime published,
      ZonedDateTime modified,
      List<Attachment> attachments) {
    super(
        text,
        created,
        tags,
        author,
        published,
        modified,
        attachments);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    PaperParcelAutoValue_Remark.writeToParcel(this, dest, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
