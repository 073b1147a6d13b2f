/*
 * Carries a CustomerDetails across an Android Parcel: the Parcel constructor rebuilds it through
 * the private read methods, and writeToParcel flattens it through the matching write methods. Each
 * nested type (company contract, reference information, discount, discount card) has its own read
 * and write pair. Nullable nested values get an int marker first, -1 for null and 1 for present,
 * and lists get their size or -1. Strings go through writeString and Parcelable members through
 * writeParcelable, with no marker. The read methods consume values in exactly the order the write
 * methods emit them, so adding, removing or reordering a field must change both sides together.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.IntervalParcelConverter;
import se.sj.android.api.converters.LocalDateParcelConverter;

/**
 * Wraps one CustomerDetails so it can be passed where a Parcelable is required; the wrapped value
 * may be null, which writeToParcel encodes as a single -1.
 */
@SuppressWarnings({"ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD", "ConstantConditions"})
public class CustomerDetails$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.api.objects.CustomerDetails> {

    // The wrapped object is set by either constructor and returned by getParcel; the second
    // constructor stores the given reference itself, so changes made to it before writeToParcel
    // runs show up in the parcel.
    private se.sj.android.api.objects.CustomerDetails customerDetails;

    // These converters are used only on the read path; the write path has its own instances
    // further down. Like all instance field initializers, these run before either constructor
    // body, so they are ready when the Parcel constructor starts reading.
    private LocalDateParcelConverter localDateReadConverter = new LocalDateParcelConverter();
    private IntervalParcelConverter intervalReadConverter = new IntervalParcelConverter();

    // Rebuilds the wrapper from a parcel written by writeToParcel: a leading -1 means the wrapped
    // value was null, and any other int means the customer details follow immediately.
    public CustomerDetails$$Parcelable(Parcel in) {
        customerDetails = (in.readInt() != -1) ? this.readCustomerDetails(in) : null;
    }

    public CustomerDetails$$Parcelable(se.sj.android.api.objects.CustomerDetails input) {
        customerDetails = input;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // With a null customerDetails only -1 is written and nothing else, so the reader must stop
        // after that int.
        if (customerDetails == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            this.writeCustomerDetails(customerDetails, out, flags);
        }
    }

    @SuppressWarnings({"unchecked", "ConstantConditions", "UnnecessaryLocalVariable"})
    private se.sj.android.api.objects.CustomerDetails readCustomerDetails(Parcel in) {
        // Fields are read in the same order writeCustomerDetails writes them: company contracts,
        // discounts, expired discounts, future discounts, loyalty cards.
        se.sj.android.api.objects.CustomerDetails customerDetails = new se.sj.android.api.objects.CustomerDetails();
        int size;

        // Each list starts with its size. A negative size restores null rather than an empty list,
        // while 0 gives an empty list. For example, size 2, then 1 and a contract, then -1 yields
        // a list holding one contract and one null entry.
        size = in.readInt();
        ArrayList<se.sj.android.api.objects.CompanyContract> companyContracts;
        if (size < 0) {
            companyContracts = null;
        } else {
            companyContracts = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                se.sj.android.api.objects.CompanyContract tempcompanyContracts;
                // Each element has its own presence marker because writeCustomerDetails writes -1
                // for null entries instead of skipping them, which keeps list size and positions
                // intact.
                tempcompanyContracts = (in.readInt() != -1) ? this.readCompanyContract(in) : null;
                companyContracts.add(tempcompanyContracts);
            }
        }
        customerDetails.companyContracts = companyContracts;

        // Expired and future discounts reuse readDiscount, so all three discount lists share one
        // element layout.
        size = in.readInt();
        ArrayList<se.sj.android.api.objects.Discount> discounts;
        if (size < 0) {
            discounts = null;
        } else {
            discounts = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                se.sj.android.api.objects.Discount tempdiscounts;
                tempdiscounts = (in.readInt() != -1) ? this.readDiscount(in) : null;
                discounts.add(tempdiscounts);
            }
        }
        customerDetails.discounts = discounts;

        size = in.readInt();
        ArrayList<se.sj.android.api.objects.Discount> expiredDiscounts;
        if (size < 0) {
            expiredDiscounts = null;
        } else {
            expiredDiscounts = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                se.sj.android.api.objects.Discount tempexpiredDiscounts;
                tempexpiredDiscounts = (in.readInt() != -1) ? this.readDiscount(in) : null;
                expiredDiscounts.add(tempexpiredDiscounts);
            }
        }
        customerDetails.expiredDiscounts = expiredDiscounts;

        size = in.readInt();
        ArrayList<se.sj.android.api.objects.Discount> futureDiscounts;
        if (size < 0) {
            futureDiscounts = null;
        } else {
            futureDiscounts = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                se.sj.android.api.objects.Discount tempfutureDiscounts;
                tempfutureDiscounts = (in.readInt() != -1) ? this.readDiscount(in) : null;
                futureDiscounts.add(tempfutureDiscounts);
            }
        }
        customerDetails.futureDiscounts = futureDiscounts;

        size = in.readInt();
        ArrayList<java.lang.String> loyaltyCards;
        if (size < 0) {
            loyaltyCards = null;
        } else {
            loyaltyCards = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                java.lang.String temployaltyCards;
                // Strings need no marker: readString returns null where writeString wrote null, so
                // null entries in loyaltyCards survive the round trip.
                temployaltyCards = in.readString();
                loyaltyCards.add(temployaltyCards);
            }
        }
        customerDetails.loyaltyCards = loyaltyCards;


        return customerDetails;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions", "UnnecessaryLocalVariable"})
    private se.sj.android.api.objects.CompanyContract readCompanyContract(Parcel in) {
        // Read order is reference information, company, valid-from date, contracts, valid-to date,
        // mirroring writeCompanyContract.
        se.sj.android.api.objects.CompanyContract companyContract = new se.sj.android.api.objects.CompanyContract();
        int size;

        se.sj.android.api.objects.CompanyContract.ReferenceInformation referenceInformation;
        referenceInformation = (in.readInt() != -1) ? this.readReferenceInformation(in) : null;
        companyContract.referenceInformation = referenceInformation;
        // company and the contracts entries are read with this class's class loader, which must be
        // able to load the concrete Parcelable class that writeParcelable recorded for them.
        companyContract.company = (se.sj.android.api.objects.BasicObject) in.readParcelable(
            CustomerDetails$$Parcelable.class.getClassLoader()
        );
        org.joda.time.LocalDate validFrom;
        // Dates use the same -1/1 marker as nested objects; the converter is called only when the
        // marker says a value follows, so it never sees null on this path.
        validFrom = (in.readInt() != -1) ? this.readLocalDate(in) : null;
        companyContract.validFrom = validFrom;

        size = in.readInt();
        ArrayList<se.sj.android.api.objects.BasicObject> contracts;
        // Contract entries have no per-item marker, unlike the discount lists, because
        // writeParcelable already records nulls itself.
        if (size < 0) {
            contracts = null;
        } else {
            contracts = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                se.sj.android.api.objects.BasicObject tempcontracts;
                tempcontracts = (se.sj.android.api.objects.BasicObject) in.readParcelable(
                    CustomerDetails$$Parcelable.class.getClassLoader()
                );
                contracts.add(tempcontracts);
            }
        }
        companyContract.contracts = contracts;
        org.joda.time.LocalDate validTo;
        validTo = (in.readInt() != -1) ? this.readLocalDate(in) : null;
        companyContract.validTo = validTo;


        return companyContract;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions", "UnnecessaryLocalVariable"})
    private se.sj.android.api.objects.CompanyContract.ReferenceInformation readReferenceInformation(Parcel in) {
        se.sj.android.api.objects.CompanyContract.ReferenceInformation referenceInformation = new se.sj.android.api.objects.CompanyContract.ReferenceInformation();

        // These are five strings in fixed order with no tags, so swapping any two here or in
        // writeReferenceInformation would put values into the wrong fields without any error.
        referenceInformation.invoiceReference = in.readString();
        referenceInformation.projectNumber = in.readString();
        referenceInformation.freeText = in.readString();
        referenceInformation.department = in.readString();
        referenceInformation.employeeNumber = in.readString();

        return referenceInformation;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions", "UnnecessaryLocalVariable"})
    private org.joda.time.LocalDate readLocalDate(Parcel in) {
        org.joda.time.LocalDate localDate;
        // The byte layout of a date is left entirely to the read converter, which must consume
        // exactly what localDateWriteConverter.toParcel wrote.
        localDate = localDateReadConverter.fromParcel(in);

        return localDate;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions", "UnnecessaryLocalVariable"})
    private se.sj.android.api.objects.Discount readDiscount(Parcel in) {
        // Read order is ticket number, discount code, route restrictions, consumer category
        // restrictions, discount card, validity periods, type, cart token, matching writeDiscount.
        se.sj.android.api.objects.Discount discount = new se.sj.android.api.objects.Discount();
        int size;

        discount.ticketNumber = in.readString();
        discount.discountCode = (se.sj.android.api.objects.BasicObject) in.readParcelable(
            CustomerDetails$$Parcelable.class.getClassLoader()
        );

        size = in.readInt();
        ArrayList<se.sj.android.api.objects.RouteRestriction> routeRestrictions;
        if (size < 0) {
            routeRestrictions = null;
        } else {
            routeRestrictions = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                se.sj.android.api.objects.RouteRestriction temprouteRestrictions;
                temprouteRestrictions = (se.sj.android.api.objects.RouteRestriction) in.readParcelable(
                    CustomerDetails$$Parcelable.class.getClassLoader()
                );
                routeRestrictions.add(temprouteRestrictions);
            }
        }
        discount.routeRestrictions = routeRestrictions;

        size = in.readInt();
        ArrayList<se.sj.android.api.objects.BasicObject> consumerCategoryRestrictions;
        if (size < 0) {
            consumerCategoryRestrictions = null;
        } else {
            consumerCategoryRestrictions = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                se.sj.android.api.objects.BasicObject tempconsumerCategoryRestrictions;
                tempconsumerCategoryRestrictions = (se.sj.android.api.objects.BasicObject) in.readParcelable(
                    CustomerDetails$$Parcelable.class.getClassLoader()
                );
                consumerCategoryRestrictions.add(tempconsumerCategoryRestrictions);
            }
        }
        discount.consumerCategoryRestrictions = consumerCategoryRestrictions;
        se.sj.android.api.objects.Discount.DiscountCard discountCard;
        discountCard = (in.readInt() != -1) ? this.readDiscountCard(in) : null;
        discount.discountCard = discountCard;

        size = in.readInt();
        ArrayList<org.joda.time.Interval> validityPeriods;
        if (size < 0) {
            validityPeriods = null;
        } else {
            validityPeriods = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                org.joda.time.Interval tempvalidityPeriods;
                // Validity periods carry a per-entry 1/-1 marker, unlike the restriction lists,
                // because an Interval goes through a converter rather than writeParcelable.
                tempvalidityPeriods = (in.readInt() != -1) ? this.readInterval(in) : null;
                validityPeriods.add(tempvalidityPeriods);
            }
        }
        discount.validityPeriods = validityPeriods;
        // type and cartToken come after the variable-length lists, so a list count that does not
        // match what was written would shift them as well.
        discount.type = in.readString();
        discount.cartToken = in.readString();


        return discount;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions", "UnnecessaryLocalVariable"})
    private se.sj.android.api.objects.Discount.DiscountCard readDiscountCard(Parcel in) {
        // Only the card number is stored; the marker read in readDiscount decides whether this
        // method is called at all.
        se.sj.android.api.objects.Discount.DiscountCard discountCard = new se.sj.android.api.objects.Discount.DiscountCard();

        discountCard.number = in.readString();

        return discountCard;
    }

    @SuppressWarnings({"unchecked", "ConstantConditions", "UnnecessaryLocalVariable"})
    private org.joda.time.Interval readInterval(Parcel in) {
        org.joda.time.Interval interval;
        // This follows the same rule as readLocalDate: the converter must consume exactly what
        // intervalWriteConverter.toParcel produced.
        interval = intervalReadConverter.fromParcel(in);

        return interval;
    }

    @SuppressWarnings("unchecked")
    private void writeCustomerDetails(se.sj.android.api.objects.CustomerDetails object, Parcel out, int flags) {

        // A null list writes -1 and an empty list writes 0, so the reader can restore the two
        // cases separately.
        if (object.companyContracts == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(object.companyContracts.size());
            for (se.sj.android.api.objects.CompanyContract o : object.companyContracts) {
                if (o == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    this.writeCompanyContract(o, out, flags);
                }
            }
        }

        if (object.discounts == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(object.discounts.size());
            for (se.sj.android.api.objects.Discount o : object.discounts) {
                if (o == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    this.writeDiscount(o, out, flags);
                }
            }
        }

        if (object.expiredDiscounts == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(object.expiredDiscounts.size());
            for (se.sj.android.api.objects.Discount o : object.expiredDiscounts) {
                if (o == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    this.writeDiscount(o, out, flags);
                }
            }
        }

        if (object.futureDiscounts == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(object.futureDiscounts.size());
            for (se.sj.android.api.objects.Discount o : object.futureDiscounts) {
                if (o == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    this.writeDiscount(o, out, flags);
                }
            }
        }

        if (object.loyaltyCards == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(object.loyaltyCards.size());
            for (java.lang.String o : object.loyaltyCards) {
                // Loyalty card strings go straight through writeString, which records null entries
                // without a separate marker.
                out.writeString(o);
            }
        }

    }

    @SuppressWarnings("unchecked")
    private void writeCompanyContract(se.sj.android.api.objects.CompanyContract object, Parcel out, int flags) {

        if (object.referenceInformation == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            this.writeReferenceInformation(object.referenceInformation, out, flags);
        }
        // writeParcelable writes the object's class name and then its own data, and records a null
        // company itself; flags are passed through unchanged.
        out.writeParcelable(object.company, flags);

        if (object.validFrom == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            this.writeLocalDate(object.validFrom, out, flags);
        }

        if (object.contracts == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(object.contracts.size());
            for (se.sj.android.api.objects.BasicObject o : object.contracts) {
                out.writeParcelable(o, flags);
            }
        }

        if (object.validTo == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            this.writeLocalDate(object.validTo, out, flags);
        }

    }

    @SuppressWarnings("unchecked")
    private void writeReferenceInformation(se.sj.android.api.objects.CompanyContract.ReferenceInformation object, Parcel out, int flags) {

        out.writeString(object.invoiceReference);
        out.writeString(object.projectNumber);
        out.writeString(object.freeText);
        out.writeString(object.department);
        out.writeString(object.employeeNumber);

    }

    // This write-side converter is kept apart from localDateReadConverter, although both have the
    // same type.
    private LocalDateParcelConverter localDateWriteConverter = new LocalDateParcelConverter();

    @SuppressWarnings("unchecked")
    private void writeLocalDate(org.joda.time.LocalDate object, Parcel out, int flags) {

        // The date is never null here, because writeCompanyContract checks for null before
        // calling.
        localDateWriteConverter.toParcel(object, out);

    }

    @SuppressWarnings("unchecked")
    private void writeDiscount(se.sj.android.api.objects.Discount object, Parcel out, int flags) {

        out.writeString(object.ticketNumber);
        out.writeParcelable(object.discountCode, flags);

        if (object.routeRestrictions == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(object.routeRestrictions.size());
            for (se.sj.android.api.objects.RouteRestriction o : object.routeRestrictions) {
                out.writeParcelable(o, flags);
            }
        }

        if (object.consumerCategoryRestrictions == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(object.consumerCategoryRestrictions.size());
            for (se.sj.android.api.objects.BasicObject o : object.consumerCategoryRestrictions) {
                out.writeParcelable(o, flags);
            }
        }

        if (object.discountCard == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            this.writeDiscountCard(object.discountCard, out, flags);
        }

        // Each interval gets its own 1/-1 marker, matching the per-entry check in readDiscount; a
        // null interval writes only -1 and skips the converter.
        if (object.validityPeriods == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(object.validityPeriods.size());
            for (org.joda.time.Interval o : object.validityPeriods) {
                if (o == null) {
                    out.writeInt(-1);
                } else {
                    out.writeInt(1);
                    this.writeInterval(o, out, flags);
                }
            }
        }
        out.writeString(object.type);
        out.writeString(object.cartToken);

    }

    @SuppressWarnings("unchecked")
    private void writeDiscountCard(se.sj.android.api.objects.Discount.DiscountCard object, Parcel out, int flags) {

        out.writeString(object.number);

    }

    // This write-side interval converter is paired with intervalReadConverter, which readInterval
    // uses.
    private IntervalParcelConverter intervalWriteConverter = new IntervalParcelConverter();

    @SuppressWarnings("unchecked")
    private void writeInterval(org.joda.time.Interval object, Parcel out, int flags) {

        intervalWriteConverter.toParcel(object, out);

    }

    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags are
        // reported.
        return 0;
    }

    // Android looks up this public static CREATOR field by name to rebuild the wrapper from a
    // parcel.
    public static final Creator$$37 CREATOR = new Creator$$37();

    @Override
    public se.sj.android.api.objects.CustomerDetails getParcel() {
        // Returns the wrapped object; it is null if the wrapper was built from null or read back
        // from a parcel starting with -1.
        return customerDetails;
    }

    public static final class Creator$$37 implements Parcelable.Creator<CustomerDetails$$Parcelable> {
        @Override
        public CustomerDetails$$Parcelable createFromParcel(Parcel in) {
            // Hands the parcel to the Parcel constructor, which reads the -1/1 marker and then the
            // customer details.
            return new CustomerDetails$$Parcelable(in);
        }

        @Override
        public CustomerDetails$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new CustomerDetails$$Parcelable[size];
        }

    }

}
