/*
 * Parcels a Remark made of two strings, three ZonedDateTime values, a tag list and an attachment
 * list. Dates go through ZonedDateTimeTypeAdapter and lists through ListAdapter wrappers, all
 * created once as static fields. CREATOR reads the seven fields in the order writeToParcel writes
 * them, then passes them to the constructor in that same order.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.ZonedDateTime;
import java.util.List;

import paperparcel.TypeAdapter;
import paperparcel.internal.ListAdapter;
import paperparcel.internal.ParcelableAdapter;
import paperparcel.internal.Utils;

import se.sj.android.parcels.adapters.ZonedDateTimeTypeAdapter;

import static paperparcel.internal.StaticAdapters.STRING_ADAPTER;

final class PaperParcelAutoValue_Remark {
  static final TypeAdapter<ZonedDateTime> ZONED_DATE_TIME_TYPE_ADAPTER = new ZonedDateTimeTypeAdapter();
  static final TypeAdapter<List<java.lang.String>> STRING_LIST_ADAPTER = new ListAdapter<>(STRING_ADAPTER);
  /**
   * Attachment is parcelled as a nested Parcelable; ATTACHMENT_LIST_ADAPTER applies this adapter
   * to each element of the attachments list.
   */
  static final TypeAdapter<Attachment> ATTACHMENT_PARCELABLE_ADAPTER = new ParcelableAdapter<>(null);
  static final TypeAdapter<List<Attachment>> ATTACHMENT_LIST_ADAPTER = new ListAdapter<>(ATTACHMENT_PARCELABLE_ADAPTER);
  static final Parcelable.Creator<AutoValue_Remark> CREATOR = new Parcelable.Creator<AutoValue_Remark>() {
    @Override
    public AutoValue_Remark createFromParcel(Parcel source) {
      java.lang.String richTextMain = STRING_ADAPTER.readFromParcel(source);
      ZonedDateTime fromDate = ZONED_DATE_TIME_TYPE_ADAPTER.readFromParcel(source);
      // Lists are read with readNullable, while dates are read straight through their adapter, so
      // null handling for dates is left to ZonedDateTimeTypeAdapter.
      List<java.lang.String> tags = Utils.readNullable(source, STRING_LIST_ADAPTER);
      java.lang.String header = STRING_ADAPTER.readFromParcel(source);
      ZonedDateTime toDate = ZONED_DATE_TIME_TYPE_ADAPTER.readFromParcel(source);
      ZonedDateTime editedDate = ZONED_DATE_TIME_TYPE_ADAPTER.readFromParcel(source);
      List<se.sj.android.api.objects.Attachment> attachments = Utils.readNullable(source, ATTACHMENT_LIST_ADAPTER);
      return new AutoValue_Remark(richTextMain, fromDate, tags, header, toDate, editedDate, attachments);
    }

    @Override
    public AutoValue_Remark[] newArray(int size) {
      return new AutoValue_Remark[size];
    }
  };


  private PaperParcelAutoValue_Remark() {
  }

  /**
   * This order is the parcel layout: richTextMain, fromDate, tags, header, toDate, editedDate,
   * attachments. Adding a field means adding it at the same position on both sides.
   */
  static void writeToParcel(AutoValue_Remark value, Parcel dest, int flags) {
    STRING_ADAPTER.writeToParcel(value.richTextMain(), dest, flags);
    ZONED_DATE_TIME_TYPE_ADAPTER.writeToParcel(value.fromDate(), dest, flags);
    Utils.writeNullable(value.tags(), dest, flags, STRING_LIST_ADAPTER);
    STRING_ADAPTER.writeToParcel(value.header(), dest, flags);
    ZONED_DATE_TIME_TYPE_ADAPTER.writeToParcel(value.toDate(), dest, flags);
    ZONED_DATE_TIME_TYPE_ADAPTER.writeToParcel(value.editedDate(), dest, flags);
    Utils.writeNullable(value.attachments(), dest, flags, ATTACHMENT_LIST_ADAPTER);
  }
}
