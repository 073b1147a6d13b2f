/*
 * Wraps a Multirides so it can travel through an Android Parcel, and rebuilds it on the other
 * side. writeToParcel calls writeMultirides, which walks the three lists and hands each Multiride
 * to writeMultiride. The Parcel constructor mirrors this through readMultirides and readMultiride.
 * The format is a flat run of values with int markers: -1 for null, 1 for a present object, or a
 * list size. Reads must therefore consume values in exactly the order the writes produced them.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Multirides$$Parcelable
    implements Parcelable, ParcelWrapper<se.sj.android.api.objects.Multirides>
{

  /**
   * The wrapped object; it may be null, which is written as a single -1 marker.
   */
  private se.sj.android.api.objects.Multirides multirides$$2;

  /**
   * Reads the presence marker first: only -1 yields null, and any other value means a Multirides
   * body follows.
   */
  public Multirides$$Parcelable(Parcel parcel$$0) {
    se.sj.android.api.objects.Multirides multirides$$4;
    if (parcel$$0 .readInt() == -1) {
      multirides$$4 = null;
    } else {
      multirides$$4 = readMultirides(parcel$$0);
    }
    multirides$$2 = multirides$$4;
  }

  public Multirides$$Parcelable(se.sj.android.api.objects.Multirides multirides$$3) {
    multirides$$2 = multirides$$3;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    // Example: a null wrapper writes just the int -1; otherwise it writes 1 and then the body from
    // writeMultirides.
    if (multirides$$2 == null) {
      parcel$$2 .writeInt(-1);
    } else {
      parcel$$2 .writeInt(1);
      writeMultirides(multirides$$2, parcel$$2, flags);
    }
  }

  /**
   * Writes the lists in the order current, expired, upcoming, and readMultirides must follow that
   * order. This differs from the iteration order in Multirides, which it does not need to match.
   * Example: current = [a, null] writes 2, then 1 and the fields of a, then -1.
   */
  private void writeMultirides(se.sj.android.api.objects.Multirides multirides$$1, Parcel parcel$$1, int flags) {
    if (multirides$$1 .current == null) {
      parcel$$1 .writeInt(-1);
    } else {
      parcel$$1 .writeInt(multirides$$1 .current.size());
      for (se.sj.android.api.objects.Multiride object$$2 : multirides$$1 .current) {
        if (object$$2 == null) {
          parcel$$1 .writeInt(-1);
        } else {
          parcel$$1 .writeInt(1);
          writeMultiride(object$$2, parcel$$1, flags);
        }
      }
    }
    // An empty expired list writes size 0 and no elements, so it reads back as an empty list
    // rather than null.
    if (multirides$$1 .expired == null) {
      parcel$$1 .writeInt(-1);
    } else {
      parcel$$1 .writeInt(multirides$$1 .expired.size());
      for (se.sj.android.api.objects.Multiride object$$3 : multirides$$1 .expired) {
        if (object$$3 == null) {
          parcel$$1 .writeInt(-1);
        } else {
          parcel$$1 .writeInt(1);
          writeMultiride(object$$3, parcel$$1, flags);
        }
      }
    }
    if (multirides$$1 .upcoming == null) {
      parcel$$1 .writeInt(-1);
    } else {
      parcel$$1 .writeInt(multirides$$1 .upcoming.size());
      for (se.sj.android.api.objects.Multiride object$$4 : multirides$$1 .upcoming) {
        if (object$$4 == null) {
          parcel$$1 .writeInt(-1);
        } else {
          parcel$$1 .writeInt(1);
          writeMultiride(object$$4, parcel$$1, flags);
        }
      }
    }
  }

  /**
   * This field order is the layout of one Multiride and must match readMultiride line for line;
   * the three objects go through writeParcelable with the caller's flags.
   */
  private void writeMultiride(se.sj.android.api.objects.Multiride multiride$$1, Parcel parcel$$1, int flags) {
    parcel$$1 .writeString(multiride$$1 .endLocationName);
    parcel$$1 .writeParcelable(multiride$$1 .consumerCategory, flags);
    parcel$$1 .writeString(multiride$$1 .ticketNumber);
    parcel$$1 .writeInt(multiride$$1 .remainingAmount);
    parcel$$1 .writeParcelable(multiride$$1 .service, flags);
    parcel$$1 .writeParcelable(multiride$$1 .price, flags);
    parcel$$1 .writeString(multiride$$1 .cartToken);
    parcel$$1 .writeString(multiride$$1 .startLocationName);
    parcel$$1 .writeString(multiride$$1 .consumer);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public se.sj.android.api.objects.Multirides getParcel() {
    return multirides$$2;
  }

  /**
   * Android looks up this static CREATOR field by name to rebuild the wrapper from a Parcel.
   */
  public final static Creator$$55 CREATOR = new Creator$$55();

  public static final class Creator$$55 implements Parcelable.Creator<se.sj.android.api.objects.Multirides$$Parcelable> {

    @Override
    public se.sj.android.api.objects.Multirides$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new se.sj.android.api.objects.Multirides$$Parcelable(parcel$$0);
    }

    @Override
    public se.sj.android.api.objects.Multirides$$Parcelable[] newArray(int size) {
      return new se.sj.android.api.objects.Multirides$$Parcelable[size];
    }
  }

  /**
   * Starts from a fresh Multirides, whose lists default to empty, then overwrites each list with
   * what was read. A list written as null therefore reads back as null. Any negative size counts
   * as null here, though the writes only ever use -1.
   */
  private se.sj.android.api.objects.Multirides readMultirides(Parcel parcel$$3) {
    se.sj.android.api.objects.Multirides multirides$$0;
    multirides$$0 = new se.sj.android.api.objects.Multirides();
    java.util.List<se.sj.android.api.objects.Multiride> multiride$$0;
    int int$$4 = parcel$$3 .readInt();
    if (int$$4 < 0) {
      multiride$$0 = null;
    } else {
      multiride$$0 = new java.util.ArrayList<se.sj.android.api.objects.Multiride>();
      for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
        se.sj.android.api.objects.Multiride multiride$$1;
        // Element markers are compared to -1 only; any other value reads a full Multiride.
        int int$$6 = parcel$$3 .readInt();
        if (int$$6 == -1) {
          multiride$$1 = null;
        } else {
          multiride$$1 = readMultiride(parcel$$3);
        }
        multiride$$0 .add(multiride$$1);
      }
    }
    multirides$$0 .current = multiride$$0;
    java.util.List<se.sj.android.api.objects.Multiride> multiride$$2;
    int int$$7 = parcel$$3 .readInt();
    if (int$$7 < 0) {
      multiride$$2 = null;
    } else {
      multiride$$2 = new java.util.ArrayList<se.sj.android.api.objects.Multiride>();
      for (int int$$8 = 0; int$$8 < int$$7; int$$8++) {
        se.sj.android.api.objects.Multiride multiride$$3;
        int int$$9 = parcel$$3 .readInt();
        if (int$$9 == -1) {
          multiride$$3 = null;
        } else {
          multiride$$3 = readMultiride(parcel$$3);
        }
        multiride$$2 .add(multiride$$3);
      }
    }
    multirides$$0 .expired = multiride$$2;
    java.util.List<se.sj.android.api.objects.Multiride> multiride$$4;
    int int$$10 = parcel$$3 .readInt();
    if (int$$10 < 0) {
      multiride$$4 = null;
    } else {
      multiride$$4 = new java.util.ArrayList<se.sj.android.api.objects.Multiride>();
      for (int int$$11 = 0; int$$11 < int$$10; int$$11++) {
        se.sj.android.api.objects.Multiride multiride$$5;
        int int$$12 = parcel$$3 .readInt();
        if (int$$12 == -1) {
          multiride$$5 = null;
        } else {
          multiride$$5 = readMultiride(parcel$$3);
        }
        multiride$$4 .add(multiride$$5);
      }
    }
    multirides$$0 .upcoming = multiride$$4;
    return multirides$$0;
  }

  private se.sj.android.api.objects.Multiride readMultiride(Parcel parcel$$3) {
    se.sj.android.api.objects.Multiride multiride$$2;
    multiride$$2 = new se.sj.android.api.objects.Multiride();
    multiride$$2 .endLocationName = parcel$$3 .readString();
    // Each Parcelable is loaded with this wrapper class's class loader and cast to the declared
    // field type, BasicObject or Price. The cast fails if the parcel holds another type at this
    // position.
    multiride$$2 .consumerCategory = (se.sj.android.api.objects.BasicObject) parcel$$3 .readParcelable(se.sj.android.api.objects.Multirides$$Parcelable.class.getClassLoader());
    multiride$$2 .ticketNumber = parcel$$3 .readString();
    multiride$$2 .remainingAmount = parcel$$3 .readInt();
    multiride$$2 .service = (se.sj.android.api.objects.BasicObject) parcel$$3 .readParcelable(se.sj.android.api.objects.Multirides$$Parcelable.class.getClassLoader());
    multiride$$2 .price = (se.sj.android.api.objects.Price) parcel$$3 .readParcelable(se.sj.android.api.objects.Multirides$$Parcelable.class.getClassLoader());
    multiride$$2 .cartToken = parcel$$3 .readString();
    multiride$$2 .startLocationName = parcel$$3 .readString();
    multiride$$2 .consumer = parcel$$3 .readString();
    return multiride$$2;
  }

}
