/*
 * Converts a single DiscountPrice to and from an Android Parcel and wraps it as a Parcelable,
 * handing it back through getParcel. A leading int marks null as -1 and present as 1. After a 1
 * come the Price Parcelable, the discount price token and the class type string, in that order,
 * which the reader must follow.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class DiscountService$DiscountPrice$$Parcelable implements Parcelable,
    ParcelWrapper<DiscountService.DiscountPrice> {
  private DiscountService.DiscountPrice discountPrice;

  /**
   * A -1 marker leaves the wrapped price null without reading further.
   */
  public DiscountService$DiscountPrice$$Parcelable(Parcel in) {
    if (in.readInt() == -1) {
      discountPrice = null;
    } else {
      discountPrice = readDiscountPrice(in);
    }
  }

  public DiscountService$DiscountPrice$$Parcelable(DiscountService.DiscountPrice discountPrice) {
    this.discountPrice = discountPrice;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (discountPrice == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(1);
      writeDiscountPrice(discountPrice, dest, flags);
    }
  }

  /**
   * Reads price, token and classType in the writer's order; null strings come back as null.
   */
  private DiscountService.DiscountPrice readDiscountPrice(Parcel in) {
    DiscountService.DiscountPrice discountPrice = new DiscountService.DiscountPrice();

    // Resolves the nested Price with this wrapper's class loader.
    Price price = in.readParcelable(DiscountService$DiscountPrice$$Parcelable.class.getClassLoader());
    discountPrice.price = price;

    String discountPriceToken = in.readString();
    discountPrice.discountPriceToken = discountPriceToken;

    String classType = in.readString();
    discountPrice.classType = classType;

    return discountPrice;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public DiscountService.DiscountPrice getParcel() {
    return discountPrice;
  }

  public static final Creator$$47 CREATOR = new Creator$$47();

  public static final class Creator$$47 implements Creator<DiscountService$DiscountPrice$$Parcelable> {
    @Override
    public DiscountService$DiscountPrice$$Parcelable createFromParcel(Parcel in) {
      return new DiscountService$DiscountPrice$$Parcelable(in);
    }

    @Override
    public DiscountService$DiscountPrice$$Parcelable[] newArray(int size) {
      return new DiscountService$DiscountPrice$$Parcelable[size];
    }
  }

  /**
   * Field order must stay price, token, classType to match readDiscountPrice.
   */
  private void writeDiscountPrice(DiscountService.DiscountPrice discountPrice, Parcel dest,
      int flags) {
    dest.writeParcelable(discountPrice.price, flags);

    dest.writeString(discountPrice.discountPriceToken);

    dest.writeString(discountPrice.classType);
  }
}
