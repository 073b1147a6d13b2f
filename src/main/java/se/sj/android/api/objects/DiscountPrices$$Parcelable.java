/*
 * Converts a DiscountPrices tree to and from an Android Parcel, and wraps the object so it can
 * travel as a Parcelable and be taken back out through getParcel. writeToParcel walks
 * DiscountPrices, then each DiscountService, its ServiceType and each DiscountPrice, and writes
 * their fields in a fixed order. The Parcel constructor reads them back in the same order through
 * the matching read helpers. Every nullable object or list is preceded by an int marker: -1 for
 * null, otherwise 1 or the list size. Readers and writers must change together, because any change
 * in field order or markers shifts every later read.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class DiscountPrices$$Parcelable implements Parcelable, ParcelWrapper<DiscountPrices> {
  /**
   * The wrapped object may be null; it then round-trips as a single -1 marker and nothing else.
   */
  private DiscountPrices discountPrices;

  public DiscountPrices$$Parcelable(Parcel in) {
    // A leading -1 means the object was null when written, so no further data is read for it.
    if (in.readInt() == -1) {
      discountPrices = null;
    } else {
      discountPrices = readDiscountPrices(in);
    }
  }

  /**
   * Wraps an existing object for writing; it is kept by reference and read only when writeToParcel
   * runs.
   */
  public DiscountPrices$$Parcelable(DiscountPrices discountPrices) {
    this.discountPrices = discountPrices;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    if (discountPrices == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(1);
      writeDiscountPrices(discountPrices, dest, flags);
    }
  }

  /**
   * Rebuilds the discountServices list. A negative size restores null; otherwise exactly size
   * entries follow, each with its own -1/1 marker. An empty list is written as size 0 and comes
   * back as an empty, non-null list.
   */
  private DiscountPrices readDiscountPrices(Parcel in) {
    DiscountPrices discountPrices = new DiscountPrices();

    List<DiscountService> discountServicesList;
    int size = in.readInt();
    if (size < 0) {
      discountServicesList = null;
    } else {
      discountServicesList = new ArrayList<DiscountService>();
      for (int i = 0; i < size; i++) {
        DiscountService discountService;
        if (in.readInt() == -1) {
          discountService = null;
        } else {
          discountService = readDiscountService(in);
        }
        discountServicesList.add(discountService);
      }
    }
    discountPrices.discountServices = discountServicesList;
    return discountPrices;
  }

  /**
   * Reads in the order writeDiscountService writes: service-type marker and fields, the service
   * Parcelable, requiredCustomerType, information, then the prices list.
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

    // Nested Parcelables are resolved with this class's class loader, so their classes must be
    // visible to it.
    BasicObject service = in.readParcelable(DiscountPrices$$Parcelable.class.getClassLoader());
    discountService.service = service;

    String requiredCustomerType = in.readString();
    discountService.requiredCustomerType = requiredCustomerType;

    String information = in.readString();
    discountService.information = information;

    List<DiscountService.DiscountPrice> pricesList;
    // Same size-then-marker scheme as the services list; for example, size 2 followed by markers 1
    // and -1 gives a list holding one DiscountPrice and one null.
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

  /**
   * Field order here is price, token, classType and must match writeDiscountPrice exactly.
   */
  private DiscountService.DiscountPrice readDiscountPrice(Parcel in) {
    DiscountService.DiscountPrice discountPrice = new DiscountService.DiscountPrice();

    Price price = in.readParcelable(DiscountPrices$$Parcelable.class.getClassLoader());
    discountPrice.price = price;

    String discountPriceToken = in.readString();
    discountPrice.discountPriceToken = discountPriceToken;

    String classType = in.readString();
    discountPrice.classType = classType;

    return discountPrice;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no special content flags are reported.
    return 0;
  }

  @Override
  public DiscountPrices getParcel() {
    return discountPrices;
  }

  /**
   * Android finds this public static CREATOR field by name when it rebuilds the wrapper from a
   * Parcel.
   */
  public static final Creator$$44 CREATOR = new Creator$$44();

  public static final class Creator$$44 implements Creator<DiscountPrices$$Parcelable> {
    @Override
    public DiscountPrices$$Parcelable createFromParcel(Parcel in) {
      return new DiscountPrices$$Parcelable(in);
    }

    @Override
    public DiscountPrices$$Parcelable[] newArray(int size) {
      return new DiscountPrices$$Parcelable[size];
    }
  }

  /**
   * Writes -1 for a null list, else the size followed by one marked entry per element, so
   * readDiscountPrices knows how many entries to consume.
   */
  private void writeDiscountPrices(DiscountPrices discountPrices, Parcel dest, int flags) {
    List<DiscountService> discountServicesList = discountPrices.discountServices;
    if (discountServicesList == null) {
      dest.writeInt(-1);
    } else {
      dest.writeInt(discountServicesList.size());
      for (DiscountService discountService : discountServicesList) {
        if (discountService == null) {
          dest.writeInt(-1);
        } else {
          dest.writeInt(1);
          writeDiscountService(discountService, dest, flags);
        }
      }
    }
  }

  /**
   * The ServiceType gets a presence marker before its strings; the Parcelable and string fields go
   * through Parcel's own writers.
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

  private void writeDiscountPrice(DiscountService.DiscountPrice discountPrice, Parcel dest,
      int flags) {
    // The caller's flags are passed on to the nested Price so it can write itself as it needs.
    dest.writeParcelable(discountPrice.price, flags);

    dest.writeString(discountPrice.discountPriceToken);

    dest.writeString(discountPrice.classType);
  }
}
