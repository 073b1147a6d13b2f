/*
 * Carries an OptionsParameter through an Android Parcel. writeToParcel writes a -1 or 1 presence
 * marker and then the body from writeOptionsParameter. The Parcel constructor reads the marker and
 * calls readOptionsParameter. The body is segmentKey, then optionVariants as a size (or -1 for
 * null) followed by the strings, then consumerIndex; reading must keep the same order.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class OptionsParameter$$Parcelable
    implements Parcelable, ParcelWrapper<se.sj.android.api.objects.OptionsParameter>
{

  private se.sj.android.api.objects.OptionsParameter optionsParameter$$2;

  public OptionsParameter$$Parcelable(Parcel parcel$$0) {
    se.sj.android.api.objects.OptionsParameter optionsParameter$$4;
    // Only -1 means null; any other marker reads a body.
    if (parcel$$0 .readInt() == -1) {
      optionsParameter$$4 = null;
    } else {
      optionsParameter$$4 = readOptionsParameter(parcel$$0);
    }
    optionsParameter$$2 = optionsParameter$$4;
  }

  public OptionsParameter$$Parcelable(se.sj.android.api.objects.OptionsParameter optionsParameter$$3) {
    optionsParameter$$2 = optionsParameter$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    if (optionsParameter$$2 == null) {
      parcel$$2 .writeInt(-1);
    } else {
      parcel$$2 .writeInt(1);
      writeOptionsParameter(optionsParameter$$2, parcel$$2, flags);
    }
  }

  private void writeOptionsParameter(se.sj.android.api.objects.OptionsParameter optionsParameter$$1, Parcel parcel$$1, int flags) {
    parcel$$1 .writeParcelable(optionsParameter$$1 .segmentKey, flags);
    if (optionsParameter$$1 .optionVariants == null) {
      parcel$$1 .writeInt(-1);
    } else {
      parcel$$1 .writeInt(optionsParameter$$1 .optionVariants.size());
      // The strings carry no per-element marker, unlike the Multiride lists, and are written
      // directly. Example: ["a", "b"] writes 2, "a", "b".
      for (java.lang.String object$$2 : optionsParameter$$1 .optionVariants) {
        parcel$$1 .writeString(object$$2);
      }
    }
    parcel$$1 .writeInt(optionsParameter$$1 .consumerIndex);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public se.sj.android.api.objects.OptionsParameter getParcel() {
    return optionsParameter$$2;
  }

  /**
   * Android looks up this static CREATOR field by name when unparcelling the wrapper.
   */
  public final static Creator$$56 CREATOR = new Creator$$56();

  public static final class Creator$$56 implements Parcelable.Creator<se.sj.android.api.objects.OptionsParameter$$Parcelable> {

    @Override
    public se.sj.android.api.objects.OptionsParameter$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new se.sj.android.api.objects.OptionsParameter$$Parcelable(parcel$$0);
    }

    @Override
    public se.sj.android.api.objects.OptionsParameter$$Parcelable[] newArray(int size) {
      return new se.sj.android.api.objects.OptionsParameter$$Parcelable[size];
    }
  }

  /**
   * A size below zero reads back as null, which replaces the empty list the no-argument
   * constructor creates; size 0 gives an empty list.
   */
  private se.sj.android.api.objects.OptionsParameter readOptionsParameter(Parcel parcel$$3) {
    se.sj.android.api.objects.OptionsParameter optionsParameter$$0;
    optionsParameter$$0 = new se.sj.android.api.objects.OptionsParameter();
    // The SegmentKey is loaded with this wrapper class's class loader and cast to SegmentKey.
    optionsParameter$$0 .segmentKey = (se.sj.android.api.objects.SegmentKey) parcel$$3 .readParcelable(se.sj.android.api.objects.OptionsParameter$$Parcelable.class.getClassLoader());
    java.util.List<java.lang.String> string$$1;
    int int$$1 = parcel$$3 .readInt();
    if (int$$1 < 0) {
      string$$1 = null;
    } else {
      string$$1 = new java.util.ArrayList<java.lang.String>();
      for (int int$$2 = 0; int$$2 < int$$1; int$$2++) {
        java.lang.String string$$2;
        string$$2 = parcel$$3 .readString();
        string$$1 .add(string$$2);
      }
    }
    optionsParameter$$0 .optionVariants = string$$1;
    optionsParameter$$0 .consumerIndex = parcel$$3 .readInt();
    return optionsParameter$$0;
  }

}
