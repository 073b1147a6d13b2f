/*
 * Lets a ListDiscountsFlow.Result be put into an Android Parcel and rebuilt from one, through the
 * org.parceler ParcelWrapper contract. writeToParcel walks the object tree through the write
 * helpers, and the Parcel constructor walks it back through the matching read helpers. The two
 * sides must keep the same field order and markers, because a Parcel holds no field names. Each
 * nullable object is written as an int marker, -1 for null and 1 for present, followed by its
 * fields. Each list or map is written as its size, or -1 for null, followed by its items.
 */
package se.sj.android.api.flows;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.LocalDateParcelConverter;
import se.sj.android.api.objects.DiscountService;
import se.sj.android.api.objects.SearchMultirideTicketData;

/**
 * Holds a single Result and is the Parcelable that gets written; getParcel hands the wrapped
 * Result back to callers.
 */
public class ListDiscountsFlow$Result$$Parcelable implements Parcelable, ParcelWrapper<ListDiscountsFlow.Result> {

    /**
     * Used only by readLocalDate, while the second converter is used only by writeLocalDate, so
     * reading and writing never share an instance.
     */
    private LocalDateParcelConverter localDateParcelConverter$$0 = new se.sj.android.api.converters.LocalDateParcelConverter();
    private LocalDateParcelConverter localDateParcelConverter$$1 = new se.sj.android.api.converters.LocalDateParcelConverter();
    /**
     * May be null, and writeToParcel round-trips that null through a leading -1 marker.
     */
    private ListDiscountsFlow.Result result;

    /**
     * Mirrors writeToParcel: a leading -1 gives a null result, and any other marker value leads
     * into readResult.
     */
    public ListDiscountsFlow$Result$$Parcelable(Parcel parcel) {
        result = parcel.readInt() == -1 ? null : readResult(parcel);
    }

    public ListDiscountsFlow$Result$$Parcelable(ListDiscountsFlow.Result result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The marker written here is the one the Parcel constructor tests before it reads any
        // Result fields.
        if (result == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeResult(result, parcel, flags);
        }
    }

    /**
     * Reads fields in exactly the order writeResult writes them: first the discountPrices list,
     * then the searchData marker and its fields.
     */
    private ListDiscountsFlow.Result readResult(Parcel parcel) {
        ListDiscountsFlow.Result resultReader$$0;
        resultReader$$0 = new ListDiscountsFlow.Result();
        java.util.List<se.sj.android.api.objects.DiscountService> discountServiceList$$2 = null;
        int size$$4 = parcel.readInt();
        // A size of -1 leaves the list null, while 0 gives an empty ArrayList, so null and empty
        // survive the round trip as different values. For example, a written size of 2 with
        // markers 1 and -1 gives a two-element list whose second element is null.
        if (size$$4 >= 0) {
            discountServiceList$$2 = new java.util.ArrayList<se.sj.android.api.objects.DiscountService>();
            for (int i$$3 = 0; i$$3 < size$$4; i$$3++) {
                se.sj.android.api.objects.DiscountService discountServiceItem$$4;
                // Elements are read one at a time, and a null element keeps its position in the
                // list because a -1 marker adds null instead of skipping.
                discountServiceItem$$4 = parcel.readInt() == -1 ? null : readDiscountService(parcel);
                discountServiceList$$2.add(discountServiceItem$$4);
            }
        }
        resultReader$$0.discountPrices = discountServiceList$$2;
        se.sj.android.api.objects.SearchMultirideTicketData searchMultirideTicketData$$6;
        searchMultirideTicketData$$6 = parcel.readInt() == -1 ? null : readSearchMultirideTicketData(parcel);
        resultReader$$0.searchData = searchMultirideTicketData$$6;
        return resultReader$$0;
    }

    private se.sj.android.api.objects.DiscountService readDiscountService(Parcel parcel) {
        se.sj.android.api.objects.DiscountService discountServiceReader$$1;
        discountServiceReader$$1 = new se.sj.android.api.objects.DiscountService();
        se.sj.android.api.objects.DiscountService.ServiceType serviceType$$8;
        serviceType$$8 = parcel.readInt() == -1 ? null : readServiceType(parcel);
        discountServiceReader$$1.serviceType = serviceType$$8;
        // This class's class loader is handed to readParcelable so the concrete Parcelable type of
        // service can be found when it is rebuilt.
        discountServiceReader$$1.service = parcel.readParcelable(se.sj.android.api.flows.ListDiscountsFlow$Result$$Parcelable.class.getClassLoader());
        discountServiceReader$$1.requiredCustomerType = parcel.readString();
        discountServiceReader$$1.information = parcel.readString();
        java.util.List<se.sj.android.api.objects.DiscountService.DiscountPrice> discountPriceList$$7 = null;
        int size$$9 = parcel.readInt();
        if (size$$9 >= 0) {
            discountPriceList$$7 = new java.util.ArrayList<se.sj.android.api.objects.DiscountService.DiscountPrice>();
            for (int i$$10 = 0; i$$10 < size$$9; i$$10++) {
                se.sj.android.api.objects.DiscountService.DiscountPrice discountPriceItem$$9;
                discountPriceItem$$9 = parcel.readInt() == -1 ? null : readDiscountPrice(parcel);
                discountPriceList$$7.add(discountPriceItem$$9);
            }
        }
        discountServiceReader$$1.prices = discountPriceList$$7;
        return discountServiceReader$$1;
    }

    /**
     * ServiceType carries no presence marker of its own; readDiscountService has already consumed
     * it before calling this.
     */
    private se.sj.android.api.objects.DiscountService.ServiceType readServiceType(Parcel parcel) {
        se.sj.android.api.objects.DiscountService.ServiceType serviceTypeReader$$2;
        serviceTypeReader$$2 = new se.sj.android.api.objects.DiscountService.ServiceType();
        serviceTypeReader$$2.type = parcel.readString();
        serviceTypeReader$$2.addition = parcel.readString();
        return serviceTypeReader$$2;
    }

    /**
     * The field order must match writeDiscountPrice: price, then discountPriceToken, then
     * classType.
     */
    private se.sj.android.api.objects.DiscountService.DiscountPrice readDiscountPrice(Parcel parcel) {
        se.sj.android.api.objects.DiscountService.DiscountPrice discountPriceReader$$0;
        discountPriceReader$$0 = new se.sj.android.api.objects.DiscountService.DiscountPrice();
        discountPriceReader$$0.price = parcel.readParcelable(se.sj.android.api.flows.ListDiscountsFlow$Result$$Parcelable.class.getClassLoader());
        discountPriceReader$$0.discountPriceToken = parcel.readString();
        discountPriceReader$$0.classType = parcel.readString();
        return discountPriceReader$$0;
    }

    private se.sj.android.api.objects.SearchMultirideTicketData readSearchMultirideTicketData(Parcel parcel) {
        se.sj.android.api.objects.SearchMultirideTicketData searchMultirideTicketDataReader$$1;
        searchMultirideTicketDataReader$$1 = new se.sj.android.api.objects.SearchMultirideTicketData();
        org.joda.time.LocalDate latestDiscountStartDate$$14;
        latestDiscountStartDate$$14 = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        searchMultirideTicketDataReader$$1.latestDiscountStartDate = latestDiscountStartDate$$14;
        java.util.Map<java.lang.String, java.lang.String> stringStringMap$$18 = null;
        int size$$15 = parcel.readInt();
        // Rebuilds the token map into a HashMap, so the entry order of the original map is not
        // kept. The pairs are read as key then value, matching the loop in
        // writeSearchMultirideTicketData.
        if (size$$15 >= 0) {
            stringStringMap$$18 = new java.util.HashMap<java.lang.String, java.lang.String>();
            for (int i$$16 = 0; i$$16 < size$$15; i$$16++) {
                java.lang.String keyItem$$16;
                keyItem$$16 = parcel.readString();
                java.lang.String valueItem$$16;
                valueItem$$16 = parcel.readString();
                stringStringMap$$18.put(keyItem$$16, valueItem$$16);
            }
        }
        searchMultirideTicketDataReader$$1.discountSearchTokens = stringStringMap$$18;
        org.joda.time.LocalDate earliestDiscountStartDate$$17;
        // The earliest date comes after the token map on the wire, although it sits before it in
        // no particular order on the object, so this position must match the writer.
        earliestDiscountStartDate$$17 = parcel.readInt() == -1 ? null : readLocalDate(parcel);
        searchMultirideTicketDataReader$$1.earliestDiscountStartDate = earliestDiscountStartDate$$17;
        searchMultirideTicketDataReader$$1.cartToken = parcel.readString();
        return searchMultirideTicketDataReader$$1;
    }

    private org.joda.time.LocalDate readLocalDate(Parcel parcel) {
        org.joda.time.LocalDate localDateReader$$2;
        localDateReader$$2 = localDateParcelConverter$$0.fromParcel(parcel);
        return localDateReader$$2;
    }

    private void writeResult(ListDiscountsFlow.Result result, Parcel parcel, int flags) {
        // A null list is written as -1, and otherwise as its size followed by one marker per
        // element. For a list [A, null] the ints are 2, then 1 and A's fields, then -1.
        if (result.discountPrices == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(result.discountPrices.size());
            for (DiscountService discountServiceItem$$15 : result.discountPrices) {
                if (discountServiceItem$$15 == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeDiscountService(discountServiceItem$$15, parcel, flags);
                }
            }
        }
        if (result.searchData == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeSearchMultirideTicketData(result.searchData, parcel, flags);
        }
    }

    private void writeDiscountService(DiscountService discountService$$0, Parcel parcel, int flags) {
        if (discountService$$0.serviceType == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeServiceType(discountService$$0.serviceType, parcel, flags);
        }
        // writeParcelable records the object's class along with it, which is what readParcelable
        // relies on to recreate service on the other side.
        parcel.writeParcelable(discountService$$0.service, flags);
        parcel.writeString(discountService$$0.requiredCustomerType);
        parcel.writeString(discountService$$0.information);
        if (discountService$$0.prices == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(discountService$$0.prices.size());
            for (DiscountService.DiscountPrice discountPriceItem$$12 : discountService$$0.prices) {
                if (discountPriceItem$$12 == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(1);
                    writeDiscountPrice(discountPriceItem$$12, parcel, flags);
                }
            }
        }
    }

    private void writeServiceType(DiscountService.ServiceType serviceType$$1, Parcel parcel, int flags) {
        parcel.writeString(serviceType$$1.type);
        parcel.writeString(serviceType$$1.addition);
    }

    private void writeDiscountPrice(DiscountService.DiscountPrice discountPrice$$1, Parcel parcel, int flags) {
        parcel.writeParcelable(discountPrice$$1.price, flags);
        parcel.writeString(discountPrice$$1.discountPriceToken);
        parcel.writeString(discountPrice$$1.classType);
    }

    private void writeSearchMultirideTicketData(SearchMultirideTicketData searchMultirideTicketData$$2, Parcel parcel, int flags) {
        if (searchMultirideTicketData$$2.latestDiscountStartDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(searchMultirideTicketData$$2.latestDiscountStartDate, parcel, flags);
        }
        if (searchMultirideTicketData$$2.discountSearchTokens == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(searchMultirideTicketData$$2.discountSearchTokens.size());
            // Each entry is written as a key string followed by a value string, and the size
            // written just before tells the reader how many pairs follow.
            for (Map.Entry<String, String> entry$$9 : searchMultirideTicketData$$2.discountSearchTokens.entrySet()) {
                parcel.writeString(entry$$9.getKey());
                parcel.writeString(entry$$9.getValue());
            }
        }
        if (searchMultirideTicketData$$2.earliestDiscountStartDate == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeLocalDate(searchMultirideTicketData$$2.earliestDiscountStartDate, parcel, flags);
        }
        // cartToken is written last with no marker, because writeString and readString carry null
        // strings themselves.
        parcel.writeString(searchMultirideTicketData$$2.cartToken);
    }

    /**
     * The date's encoding is left entirely to LocalDateParcelConverter, and readLocalDate relies
     * on the same converter type to decode it.
     */
    private void writeLocalDate(org.joda.time.LocalDate localDate$$3, Parcel parcel, int flags) {
        localDateParcelConverter$$1.toParcel(localDate$$3, parcel);
    }

    @Override
    public ListDiscountsFlow.Result getParcel() {
        return result;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild a Parcelable, so this name
     * must not change.
     */
    public static final Creator$$23 CREATOR = new Creator$$23();

    public static final class Creator$$23 implements Parcelable.Creator<ListDiscountsFlow$Result$$Parcelable> {
        @Override
        public ListDiscountsFlow$Result$$Parcelable createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which checks the marker and then reads the
            // Result.
            return new ListDiscountsFlow$Result$$Parcelable(parcel);
        }

        @Override
        public ListDiscountsFlow$Result$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested length, as the Parcelable.Creator
            // contract expects.
            return new ListDiscountsFlow$Result$$Parcelable[size];
        }
    }
}
