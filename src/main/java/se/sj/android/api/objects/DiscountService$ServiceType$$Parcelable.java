/*
 * Converts a single ServiceType to and from an Android Parcel and wraps it as a Parcelable,
 * handing it back through getParcel. A leading int marks null as -1 and present as 1. After a 1,
 * the type string and then the addition string follow.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class DiscountService$ServiceType$$Parcelable implements Parcelable, ParcelWrapper<DiscountService.ServiceType> {
  private DiscountService.ServiceType serviceType;

  /**
   * Only a marker other than -1 is followed by the two strings.
   */
  public DiscountService$ServiceType$$Parcelable(Parcel in) {
    if (in.readInt() == -1) {
      serviceType = null;
    } else {
      serviceType = readServiceType(in);
    }
  }

  public DiscountService$ServiceType$$Parcelable(DiscountService.ServiceType serviceType) {
    this.serviceType = serviceType;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (serviceType == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(1);
      writeServiceType(serviceType, dest, flags);
    }
  }

  /**
   * Reads type before addition, the same order writeServiceType writes them.
   */
  private DiscountService.ServiceType readServiceType(Parcel in) {
    DiscountService.ServiceType serviceType = new DiscountService.ServiceType();

    String type = in.readString();
    serviceType.type = type;

    String addition = in.readString();
    serviceType.addition = addition;

    return serviceType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public DiscountService.ServiceType getParcel() {
    return serviceType;
  }

  public static final Creator$$46 CREATOR = new Creator$$46();

  public static final class Creator$$46 implements Creator<DiscountService$ServiceType$$Parcelable> {
    @Override
    public DiscountService$ServiceType$$Parcelable createFromParcel(Parcel in) {
      return new DiscountService$ServiceType$$Parcelable(in);
    }

    @Override
    public DiscountService$ServiceType$$Parcelable[] newArray(int size) {
      return new DiscountService$ServiceType$$Parcelable[size];
    }
  }

  /**
   * The flags argument is unused because only strings are written.
   */
  private void writeServiceType(DiscountService.ServiceType serviceType, Parcel dest, int flags) {
    dest.writeString(serviceType.type);

    dest.writeString(serviceType.addition);
  }
}
