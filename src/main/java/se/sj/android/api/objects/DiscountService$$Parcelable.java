/*
 * Converts a single DiscountService to and from an Android Parcel and wraps it for transport as a
 * Parcelable, handing it back through getParcel. The layout matches the service section used
 * inside the DiscountPrices wrapper: service-type marker and strings, the service Parcelable, two
 * strings, then a size-prefixed list of marked prices. Null objects and lists are written as -1
 * and restored as null. The read and write helpers mirror each other field by field, so both sides
 * must change together.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class DiscountService$$Parcelable implements Parcelable, ParcelWrapper<DiscountService> {
  private DiscountService discountService;

  /**
   * Reads the presence marker first; only a value other than -1 is followed by service data.
   */
  public DiscountService$$Parcelable(Parcel in) {
    if (in.readInt() == -1) {
      discountService = null;
    } else {
      discountService = readDiscountService(in);
    }
  }

  public DiscountService$$Parcelable(DiscountService discountService) {
    this.discountService = discountService;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (discountService == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(1);
      writeDiscountService(discountService, dest, flags);
    }
  }

  /**
   * Each step consumes exactly what writeDiscountService produced, in the same order; reading one
   * field out of order would misread all later ones.
   */
  private DiscountService readDiscountService(Parcel in) {
    DiscountService discountService = new DiscountService();

    DiscountService.ServiceType serviceType;
    if (in.readInt() == -1) {
      serviceType = null;
    } else {
      serviceType = readServiceType(in);
    }
    discountService.serviceType = serviceType;

    // Uses this wrapper's class loader to resolve the nested BasicObject Parcelable.
    BasicObject service = in.readParcelable(DiscountService$$Parcelable.class.getClassLoader());
    discountService.service = service;

    String requiredCustomerType = in.readString();
    discountService.requiredCustomerType = requiredCustomerType;

    String information = in.readString();
    discountService.information = information;

    List<DiscountService.DiscountPrice> pricesList;
    // A negative size restores a null list, while size 0 gives an empty list; each entry then has
    // its own -1/1 marker.
    int size = in.readInt();
    if (size < 0) {
      pricesList = null;
    } else {
      pricesList = new ArrayList<DiscountService.DiscountPrice>();
      for (int i = 0; i < size; i++) {
        DiscountService.DiscountPrice price;
        if (in.readInt() == -1) {
          price = null;
        } else {
          price = readDiscountPrice(in);
        }
        pricesList.add(price);
      }
    }
    discountService.prices = pricesList;
    return discountService;
  }

  private DiscountService.ServiceType readServiceType(Parcel in) {
    DiscountService.ServiceType serviceType = new DiscountService.ServiceType();

    String type = in.readString();
    serviceType.type = type;

    String addition = in.readString();
    serviceType.addition = addition;

    return serviceType;
  }

  private DiscountService.DiscountPrice readDiscountPrice(Parcel in) {
    DiscountService.DiscountPrice discountPrice = new DiscountService.DiscountPrice();

    // The Price Parcelable comes first, before the token and class type strings.
    Price price = in.readParcelable(DiscountService$$Parcelable.class.getClassLoader());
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
  public DiscountService getParcel() {
    return discountService;
  }

  /**
   * Looked up by name by the Android Parcelable machinery to rebuild this wrapper.
   */
  public static final Creator$$45 CREATOR = new Creator$$45();

  public static final class Creator$$45 implements Creator<DiscountService$$Parcelable> {
    @Override
    public DiscountService$$Parcelable createFromParcel(Parcel in) {
      return new DiscountService$$Parcelable(in);
    }

    @Override
    public DiscountService$$Parcelable[] newArray(int size) {
      return new DiscountService$$Parcelable[size];
    }
  }

  /**
   * A list of size 3 is written as 3 followed by three entries, each a -1 for null or a 1 followed
   * by its fields.
   */
  private void writeDiscountService(DiscountService discountService, Parcel dest, int flags) {
    DiscountService.ServiceType serviceType = discountService.serviceType;
    if (serviceType == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(1);
      writeServiceType(serviceType, dest, flags);
    }

    dest.writeParcelable(discountService.service, flags);

    dest.writeString(discountService.requiredCustomerType);

    dest.writeString(discountService.information);

    List<DiscountService.DiscountPrice> pricesList = discountService.prices;
    if (pricesList == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(pricesList.size());
      for (DiscountService.DiscountPrice discountPrice : pricesList) {
        if (discountPrice == null) {
          dest.writeInt(-1);
        } else {
          dest.writeInt(1);
          writeDiscountPrice(discountPrice, dest, flags);
        }
      }
    }
  }

  private void writeServiceType(DiscountService.ServiceType serviceType, Parcel dest, int flags) {
    dest.writeString(serviceType.type);

    dest.writeString(serviceType.addition);
  }

  /**
   * Must write price, token and classType in the same order readDiscountPrice reads them.
   */
  private void writeDiscountPrice(DiscountService.DiscountPrice discountPrice, Parcel dest,
      int flags) {
    dest.writeParcelable(discountPrice.price, flags);

    dest.writeString(discountPrice.discountPriceToken);

    dest.writeString(discountPrice.classType);
  }
}
