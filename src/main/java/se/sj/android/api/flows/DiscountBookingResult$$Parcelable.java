/*
 * Converts a DiscountBookingResult, together with the payment rules and order beneath it, to and
 * from an Android Parcel one field at a time. Writing starts in writeToParcel, which emits a
 * presence marker and then descends through the private write methods. Reading starts in the
 * Parcel constructor, which checks the same marker and descends through the matching read methods.
 * Each read method must consume exactly the values its write partner produced, in the same order
 * and with the same types, because a Parcel carries no field names. Nullable nested objects are
 * preceded by an int that is -1 for null or 1 for present, and each list or map is preceded by its
 * size, or by -1 when it is null.
 */
package se.sj.android.api.flows;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

import se.sj.android.api.converters.DateTimeParcelConverter;

/**
 * Wraps one DiscountBookingResult so it can travel as a Parcelable. Through ParcelWrapper, callers
 * recover the wrapped value with getParcel. The only per-instance state is the wrapped reference
 * and the two DateTime converters.
 */
public class DiscountBookingResult$$Parcelable implements Parcelable, ParcelWrapper<se.sj.android.api.flows.DiscountBookingResult> {

    /**
     * The wrapped result, which may be null. It is set once by either constructor and later read
     * by writeToParcel and getParcel.
     */
    private se.sj.android.api.flows.DiscountBookingResult discountBookingResult$$0;

    /**
     * Android looks up a public static CREATOR field by reflection when it rebuilds a Parcelable,
     * so nothing in the code refers to it directly. That is why the unused-declaration warning is
     * suppressed here.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final DiscountBookingResult$$Parcelable.Creator$$21 CREATOR = new DiscountBookingResult$$Parcelable.Creator$$21();

    /**
     * Creator that Android calls to rebuild wrappers. Instances come from the Parcel-reading
     * constructor and arrays from newArray.
     */
    public static final class Creator$$21 implements Creator<se.sj.android.api.flows.DiscountBookingResult$$Parcelable> {


        /**
         * The parcel must be positioned at the first value that writeToParcel wrote, which is the
         * presence marker. The constructor reads from there onward.
         */
        public se.sj.android.api.flows.DiscountBookingResult$$Parcelable createFromParcel(android.os.Parcel parcel$$1) {
            return new se.sj.android.api.flows.DiscountBookingResult$$Parcelable(parcel$$1);
        }

        /**
         * Returns an array of the requested length whose slots are all null. Android fills it when
         * it unparcels Parcelable arrays.
         */
        public se.sj.android.api.flows.DiscountBookingResult$$Parcelable[] newArray(int size) {
            return new se.sj.android.api.flows.DiscountBookingResult$$Parcelable[size];
        }

    }


    /**
     * Rebuilds the wrapped value from the presence marker written by writeToParcel. A marker of -1
     * leaves the wrapped result null, and the rest of the object is then never read.
     */
    public DiscountBookingResult$$Parcelable(android.os.Parcel parcel$$2) {
        se.sj.android.api.flows.DiscountBookingResult discountBookingResult$$2;
         // Only -1 means absent. Any other int, not only the 1 that writeToParcel writes, is taken
         // as present, and the fields are read next.
         if (parcel$$2.readInt() == -1) {
            discountBookingResult$$2 = null;
        } else { 
            discountBookingResult$$2 = readDiscountBookingResult(parcel$$2);
         }
        this.discountBookingResult$$0 = discountBookingResult$$2;
    } 

    /**
     * Keeps the caller's reference as it is, without copying it. Later changes to that object
     * before writeToParcel runs are therefore what get written.
     */
    public DiscountBookingResult$$Parcelable(se.sj.android.api.flows.DiscountBookingResult discountBookingResult$$3) { 
        this.discountBookingResult$$0 = discountBookingResult$$3;
     } 

    
	/**
	 * The read and write halves each hold their own DateTimeParcelConverter. The layout of
	 * orderExpiration inside the parcel is decided entirely by that converter, so both halves
	 * depend on its fromParcel and toParcel agreeing.
	 */
	private DateTimeParcelConverter readDateTimeConverter = new DateTimeParcelConverter();
	private DateTimeParcelConverter writeDateTimeConverter = new DateTimeParcelConverter();

    /**
     * Writes -1 for a null result. Otherwise it writes 1 and then every field through
     * writeDiscountBookingResult. The flags value is passed down to each nested writeParcelable
     * call.
     */
    @Override
    public void writeToParcel(android.os.Parcel parcel$$4, int flags) {
         if (discountBookingResult$$0 == null) {
            parcel$$4.writeInt(-1);
        } else { 
            parcel$$4.writeInt(1);writeDiscountBookingResult(discountBookingResult$$0, parcel$$4, flags);
         } } 

    /**
     * Returns 0, which declares that no file descriptors are contained in what this wrapper
     * writes.
     */
    @Override
    public int describeContents() {  
    return 0;  
    } 

    
    /**
     * Reads the fields in the order writeDiscountBookingResult wrote them: cartToken as a string,
     * paymentOrder as a Parcelable, then orderExpiration, paymentRules and order, each behind its
     * own -1/1 marker. A mismatch in this order shifts every later read.
     */
    private se.sj.android.api.flows.DiscountBookingResult readDiscountBookingResult(android.os.Parcel parcel$$13) { 
        org.joda.time.DateTime dateTime$$0;
        se.sj.android.api.objects.PaymentOrder paymentOrder$$0;
        se.sj.android.api.objects.PaymentRules paymentRules$$0;
        se.sj.android.api.objects.Order order$$0;
        // The result is built with its no-argument constructor, and its fields are then assigned
        // directly, so those fields must stay accessible from this package.
        se.sj.android.api.flows.DiscountBookingResult discountBookingResult$$6 = new se.sj.android.api.flows.DiscountBookingResult();
        discountBookingResult$$6.cartToken = parcel$$13.readString();
        // readParcelable reads the class name and contents that writeParcelable stored, and
        // resolves the class with this wrapper's class loader. A null written by writeParcelable
        // comes back as null, so no separate marker is needed for it.
        paymentOrder$$0 = parcel$$13.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        discountBookingResult$$6.paymentOrder = paymentOrder$$0;
        // The -1 marker stands for a null orderExpiration. Any other value means the DateTime
        // converter's data follows.
        if (parcel$$13.readInt() == -1) {
            dateTime$$0 = null;
        } else {
            dateTime$$0 = readDateTime(parcel$$13
);
        }
        discountBookingResult$$6.orderExpiration = dateTime$$0;
        // The -1 marker means paymentRules was null. The two paymentRules checks and the order
        // check below consume exactly one int each.
        if (parcel$$13.readInt() == -1) {
            paymentRules$$0 = null;
        } else {
            paymentRules$$0 = readPaymentRules(parcel$$13
);
        }
        discountBookingResult$$6.paymentRules = paymentRules$$0;
        if (parcel$$13.readInt() == -1) {
            order$$0 = null;
        } else {
            order$$0 = readOrder(parcel$$13
);
        }
        discountBookingResult$$6.order = order$$0;
        return discountBookingResult$$6;
    }

    /**
     * Hands the parcel to the read-side converter, which consumes however many values toParcel
     * produced for the DateTime.
     */
    private org.joda.time.DateTime readDateTime(android.os.Parcel parcel$$9) { 
        return readDateTimeConverter.fromParcel(parcel$$9);
    }

    /**
     * Reads currentDistribution and currentPayment as Parcelables, then the card list, then the
     * rule list. For example, a rules list [ruleA, null] was written as 2, 1, ruleA's fields, -1.
     * It is read back as a two-element list whose second slot is null.
     */
    private se.sj.android.api.objects.PaymentRules readPaymentRules(android.os.Parcel parcel$$8) { 
        java.util.ArrayList<se.sj.android.api.objects.PaymentRule> paymentRuleList$$0;
        int int$$2;
        java.util.ArrayList<se.sj.android.api.objects.BasicCreditCard> basicCreditCardList$$0;
        se.sj.android.api.objects.PaymentRules paymentRules$$2 = new se.sj.android.api.objects.PaymentRules();
        paymentRules$$2.currentDistribution = parcel$$8.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        paymentRules$$2.currentPayment = parcel$$8.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        // A negative count restores a null list. A count of 0 produces an empty list, so null and
        // empty survive the round trip as different values.
        int$$2 = parcel$$8.readInt();
        if (int$$2 < 0) {
            basicCreditCardList$$0 = null;
        } else {
            basicCreditCardList$$0 = new java.util.ArrayList<se.sj.android.api.objects.BasicCreditCard>();
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                se.sj.android.api.objects.BasicCreditCard basicCreditCard$$0;
                // Cards carry no per-element marker, because readParcelable already returns null
                // for an element that was written as null.
                basicCreditCard$$0 = parcel$$8.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
                basicCreditCardList$$0.add(basicCreditCard$$0);
            }
        }
        paymentRules$$2.profilePaymentCards = basicCreditCardList$$0;
        // The count of the rules list comes right after the last card, matching writePaymentRules,
        // which writes cards before rules.
        int int$$4 = parcel$$8.readInt();
        if (int$$4 < 0) {
            paymentRuleList$$0 = null;
        } else {
            paymentRuleList$$0 = new java.util.ArrayList<se.sj.android.api.objects.PaymentRule>();
            for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                se.sj.android.api.objects.PaymentRule paymentRule$$0;
                // Each rule has its own marker, because rules are written field by field and not
                // as Parcelables. A -1 marker adds a null element without reading any further
                // fields for it.
                if (parcel$$8.readInt() == -1) {
                    paymentRule$$0 = null;
                } else {
                    paymentRule$$0 = readPaymentRule(parcel$$8
);
                }
                paymentRuleList$$0.add(paymentRule$$0);
            }
        }
        paymentRules$$2.rules = paymentRuleList$$0;
        return paymentRules$$2;
    }

    /**
     * Reads one rule in this order: contactInformation marker and fields, addressDistribution,
     * invoiceReference marker and fields, payment, the consumers map of maps, and finally
     * distribution. The order matches writePaymentRule.
     */
    private se.sj.android.api.objects.PaymentRule readPaymentRule(android.os.Parcel parcel$$1) { 
        java.util.HashMap<java.lang.String, java.util.Map<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule>> string$ConsumerRuleMap$$0;
        java.util.Map<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule> string$ConsumerRuleMap$$1;
        se.sj.android.api.objects.PaymentRule.ConsumerRule consumerRule$$0;
        se.sj.android.api.objects.PaymentRule paymentRule$$4 = new se.sj.android.api.objects.PaymentRule();
        if (parcel$$1.readInt() == -1) {
            paymentRule$$4.contactInformation = null;
        } else {
            paymentRule$$4.contactInformation = readContactInformationRule(parcel$$1)
;
        }
        paymentRule$$4.addressDistribution = parcel$$1.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        if (parcel$$1.readInt() == -1) {
            paymentRule$$4.invoiceReference = null;
        } else {
            paymentRule$$4.invoiceReference = readInvoiceReference(parcel$$1)
;
        }
        paymentRule$$4.payment = parcel$$1.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        // Layout of the consumers map: the outer size or -1, then for each entry a key string and
        // the inner size or -1. After that, each inner entry has a key string, then a marker and,
        // if present, the ConsumerRule's two strings. For example, {"a": {"x": r}} is read as 1,
        // "a", 1, "x", 1, personName, mobilePhone.
        int int$$0 = parcel$$1.readInt();
        if (int$$0 < 0) {
            string$ConsumerRuleMap$$0 = null;
        } else {
            // The rebuilt maps are always HashMaps, whatever Map type was written. Entry order
            // after reading is therefore HashMap order, not the order of the source map.
            string$ConsumerRuleMap$$0 = new java.util.HashMap<java.lang.String, java.util.Map<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule>>();
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                java.lang.String key$$0;
                key$$0 = parcel$$1.readString();
                int int$$2 = parcel$$1.readInt();
                // A negative inner size stores null under the outer key. The key itself was
                // already read, so the entry still exists.
                if (int$$2 < 0) {
                    string$ConsumerRuleMap$$1 = null;
                } else {
                    string$ConsumerRuleMap$$1 = new java.util.HashMap<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule>();
                    for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                        java.lang.String key$$1;
                        key$$1 = parcel$$1.readString();
                        if (parcel$$1.readInt() == -1) {
                            consumerRule$$0 = null;
                        } else {
                            consumerRule$$0 = readConsumerRule(parcel$$1)
;
                        }
                        // Keys arrive in the order the writer iterated. Because a source map
                        // cannot repeat a key, each put here adds a new entry.
                        string$ConsumerRuleMap$$1.put(key$$1, consumerRule$$0);
                    }
                }
                // The outer entry is added only after its entire inner map has been read. The next
                // readString is therefore the next outer key.
                string$ConsumerRuleMap$$0.put(key$$0, string$ConsumerRuleMap$$1);
            }
        }
        paymentRule$$4.consumers = string$ConsumerRuleMap$$0;
        paymentRule$$4.distribution = parcel$$1.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        return paymentRule$$4;
    }

    /**
     * Reads phoneNumber and then email, the same two strings in the same order that
     * writeContactInformationRule wrote them.
     */
    private se.sj.android.api.objects.PaymentRule.ContactInformationRule readContactInformationRule(android.os.Parcel parcel$$4) { 
        se.sj.android.api.objects.PaymentRule.ContactInformationRule contactInformationRule$$0 = new se.sj.android.api.objects.PaymentRule.ContactInformationRule();
        contactInformationRule$$0.phoneNumber = parcel$$4.readString();
        contactInformationRule$$0.email = parcel$$4.readString();
        return contactInformationRule$$0;
    }

    /**
     * Reads only orderReference, the single string that writeInvoiceReference writes.
     */
    private se.sj.android.api.objects.PaymentRule.InvoiceReference readInvoiceReference(android.os.Parcel parcel$$4) { 
        se.sj.android.api.objects.PaymentRule.InvoiceReference invoiceReference$$0 = new se.sj.android.api.objects.PaymentRule.InvoiceReference();
        invoiceReference$$0.orderReference = parcel$$4.readString();
        return invoiceReference$$0;
    }

    /**
     * Reads personName and then mobilePhone, matching writeConsumerRule. Either string may come
     * back as null if it was written as null.
     */
    private se.sj.android.api.objects.PaymentRule.ConsumerRule readConsumerRule(android.os.Parcel parcel$$4) { 
        se.sj.android.api.objects.PaymentRule.ConsumerRule consumerRule$$2 = new se.sj.android.api.objects.PaymentRule.ConsumerRule();
        consumerRule$$2.personName = parcel$$4.readString();
        consumerRule$$2.mobilePhone = parcel$$4.readString();
        return consumerRule$$2;
    }

    /**
     * Reads the order in the exact sequence that writeOrder produced. There are prices and amounts
     * as Parcelables, possibleActions as a counted string list, and serviceGroups through its
     * converter. There are also counted lists of placements, services, options and consumers with
     * per-element markers, a contactInformation marker, and finally id, creditAmount,
     * paymentChangeStatus, checksum and sourceData.
     */
    private se.sj.android.api.objects.Order readOrder(android.os.Parcel parcel$$10) { 
        java.util.ArrayList<se.sj.android.api.objects.Order.Placement> placementList$$0;
        java.util.ArrayList<se.sj.android.api.objects.Order.Consumer> consumerList$$0;
        java.util.ArrayList<java.lang.String> string$$$0;
        java.util.ArrayList<se.sj.android.api.objects.Order.Service> serviceList$$0;
        se.sj.android.api.objects.Order order$$2 = new se.sj.android.api.objects.Order();
        order$$2.totalPrice = parcel$$10.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        // Strings need no per-element marker, because readString returns null for a string written
        // as null. The count of -1 alone marks a null list.
        int int$$6 = parcel$$10.readInt();
        if (int$$6 < 0) {
            string$$$0 = null;
        } else {
            string$$$0 = new java.util.ArrayList<java.lang.String>();
            for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
                java.lang.String string$$0;
                string$$0 = parcel$$10.readString();
                string$$$0.add(string$$0);
            }
        }
        order$$2.possibleActions = string$$$0;
        order$$2.totalPriceBookingFee = parcel$$10.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        // ServiceGroupConverter consumes its own section of the parcel. Its fromParcel must read
        // exactly what its toParcel in writeOrder wrote, or every later order field is misread.
        order$$2.serviceGroups = (java.util.List)new se.sj.android.api.objects.Order.ServiceGroupConverter().fromParcel(parcel$$10)
;
        int int$$9 = parcel$$10.readInt();
        if (int$$9 < 0) {
            placementList$$0 = null;
        } else {
            placementList$$0 = new java.util.ArrayList<se.sj.android.api.objects.Order.Placement>();
            for (int int$$10 = 0; int$$10 < int$$9; int$$10++) {
                se.sj.android.api.objects.Order.Placement placement$$0;
                if (parcel$$10.readInt() == -1) {
                    placement$$0 = null;
                } else {
                    placement$$0 = readOrderPlacement(parcel$$10)
;
                }
                placementList$$0.add(placement$$0);
            }
        }
        order$$2.placements = placementList$$0;
        // The services list follows the placements list directly. Both use a count of -1 for null,
        // and each element has its own 1/-1 marker.
        int int$$11 = parcel$$10.readInt();
        if (int$$11 < 0) {
            serviceList$$0 = null;
        } else {
            serviceList$$0 = new java.util.ArrayList<se.sj.android.api.objects.Order.Service>();
            for (int int$$12 = 0; int$$12 < int$$11; int$$12++) {
                se.sj.android.api.objects.Order.Service service$$0;
                if (parcel$$10.readInt() == -1) {
                    service$$0 = null;
                } else {
                    service$$0 = readOrderService(parcel$$10)
;
                }
                serviceList$$0.add(service$$0);
            }
        }
        order$$2.services = serviceList$$0;
        order$$2.usedVoucherExchangeAmount = parcel$$10.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        order$$2.distribution = parcel$$10.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        order$$2.paymentPrice = parcel$$10.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        // A -1 marker means contactInformation was null. Otherwise its four fields follow, in the
        // order used by readContactInformation.
        if (parcel$$10.readInt() == -1) {
            order$$2.contactInformation = null;
        } else {
            order$$2.contactInformation = readContactInformation(parcel$$10)
;
        }
        // Options come after contactInformation and before paymentPriceBookingFee, matching their
        // position in writeOrder.
        int int$$14 = parcel$$10.readInt();
        java.util.ArrayList<se.sj.android.api.objects.Order.Option> optionList$$0;
        if (int$$14 < 0) {
            optionList$$0 = null;
        } else {
            optionList$$0 = new java.util.ArrayList<se.sj.android.api.objects.Order.Option>();
            for (int int$$15 = 0; int$$15 < int$$14; int$$15++) {
                se.sj.android.api.objects.Order.Option option$$0;
                if (parcel$$10.readInt() == -1) {
                    option$$0 = null;
                } else {
                    option$$0 = readOrderOption(parcel$$10)
;
                }
                optionList$$0.add(option$$0);
            }
        }
        order$$2.options = optionList$$0;
        order$$2.paymentPriceBookingFee = parcel$$10.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        order$$2.voucherExchangeAmount = parcel$$10.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        // Consumers are the last counted list in the order. The id string follows the final
        // consumer.
        int int$$17 = parcel$$10.readInt();
        if (int$$17 < 0) {
            consumerList$$0 = null;
        } else {
            consumerList$$0 = new java.util.ArrayList<se.sj.android.api.objects.Order.Consumer>();
            for (int int$$18 = 0; int$$18 < int$$17; int$$18++) {
                se.sj.android.api.objects.Order.Consumer consumer$$0;
                if (parcel$$10.readInt() == -1) {
                    consumer$$0 = null;
                } else {
                    consumer$$0 = readOrderConsumer(parcel$$10)
;
                }
                consumerList$$0.add(consumer$$0);
            }
        }
        order$$2.consumers = consumerList$$0;
        order$$2.id = parcel$$10.readString();
        order$$2.creditAmount = parcel$$10.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        order$$2.paymentChangeStatus = parcel$$10.readString();
        // The checksum is read as a long, mirroring writeLong. createByteArray returns null when
        // writeByteArray was given null, so sourceData keeps its null or non-null state.
        order$$2.checksum = parcel$$10.readLong();
        order$$2.sourceData = parcel$$10.createByteArray();
        return order$$2;
    }

    /**
     * Reads rebuyTypes and consumerId as strings, price and segmentKey as Parcelables, then a
     * marker and the optional specification. The order matches writeOrderPlacement.
     */
    private se.sj.android.api.objects.Order.Placement readOrderPlacement(android.os.Parcel parcel$$2) { 
        se.sj.android.api.objects.Order.Placement placement$$1 = new se.sj.android.api.objects.Order.Placement();
        placement$$1.rebuyTypes = parcel$$2.readString();
        placement$$1.consumerId = parcel$$2.readString();
        placement$$1.price = parcel$$2.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        placement$$1.segmentKey = parcel$$2.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        if (parcel$$2.readInt() == -1) {
            placement$$1.specification = null;
        } else {
            placement$$1.specification = readPlacementSpecification(parcel$$2)
;
        }
        return placement$$1;
    }

    /**
     * Reads orientation, compartment, carriageId, characteristic and seatNumber. Parcelables and
     * strings alternate here exactly as writePlacementSpecification wrote them.
     */
    private se.sj.android.api.objects.PlacementSpecification readPlacementSpecification(android.os.Parcel parcel$$1) { 
        se.sj.android.api.objects.PlacementSpecification placementSpecification$$0 = new se.sj.android.api.objects.PlacementSpecification();
        placementSpecification$$0.orientation = parcel$$1.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        placementSpecification$$0.compartment = parcel$$1.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        placementSpecification$$0.carriageId = parcel$$1.readString();
        placementSpecification$$0.characteristic = parcel$$1.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        placementSpecification$$0.seatNumber = parcel$$1.readString();
        return placementSpecification$$0;
    }

    /**
     * Reads a service's fields in writeOrderService order. rebuyTypes is a counted string list in
     * which -1 means null, and it sits between totalPrice and the service Parcelable.
     */
    private se.sj.android.api.objects.Order.Service readOrderService(android.os.Parcel parcel$$2) { 
        java.util.ArrayList<java.lang.String> string$$$3;
        se.sj.android.api.objects.Order.Service service$$1 = new se.sj.android.api.objects.Order.Service();
        service$$1.serviceType = parcel$$2.readString();
        service$$1.ticketNumber = parcel$$2.readString();
        service$$1.itineraryKey = parcel$$2.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        service$$1.totalPrice = parcel$$2.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        int int$$20 = parcel$$2.readInt();
        if (int$$20 < 0) {
            string$$$3 = null;
        } else {
            string$$$3 = new java.util.ArrayList<java.lang.String>();
            for (int int$$21 = 0; int$$21 < int$$20; int$$21++) {
                java.lang.String string$$2;
                string$$2 = parcel$$2.readString();
                string$$$3.add(string$$2);
            }
        }
        service$$1.rebuyTypes = string$$$3;
        service$$1.service = parcel$$2.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        service$$1.consumerId = parcel$$2.readString();
        service$$1.price = parcel$$2.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        service$$1.totalPriceBookingFee = parcel$$2.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        service$$1.placementPrice = parcel$$2.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        service$$1.status = parcel$$2.readString();
        return service$$1;
    }

    /**
     * canChangeName was written as the int 1 or 0. Only 1 reads back as true, so any other value
     * becomes false.
     */
    private se.sj.android.api.objects.ContactInformation readContactInformation(android.os.Parcel parcel$$3) { 
        boolean boolean$$0;
        se.sj.android.api.objects.ContactInformation contactInformation$$0 = new se.sj.android.api.objects.ContactInformation();
        contactInformation$$0.personName = parcel$$3.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        contactInformation$$0.phoneNumber = parcel$$3.readString();
        boolean$$0 = parcel$$3.readInt() == 1;
        contactInformation$$0.canChangeName = boolean$$0;
        contactInformation$$0.email = parcel$$3.readString();
        return contactInformation$$0;
    }

    /**
     * Reads consumerId, then the counted values list with a marker per element, then segmentKey. A
     * -1 count leaves values null instead of empty.
     */
    private se.sj.android.api.objects.Order.Option readOrderOption(android.os.Parcel parcel$$3) { 
        int int$$24;
        java.util.ArrayList<se.sj.android.api.objects.Order.Option.Value> valueList$$0;
        se.sj.android.api.objects.Order.Option option$$1 = new se.sj.android.api.objects.Order.Option();
        option$$1.consumerId = parcel$$3.readString();
        int int$$23 = parcel$$3.readInt();
        if (int$$23 < 0) {
            valueList$$0 = null;
        } else {
            valueList$$0 = new java.util.ArrayList<se.sj.android.api.objects.Order.Option.Value>();
            for (int$$24 = 0; int$$24 < int$$23; int$$24++) {
                se.sj.android.api.objects.Order.Option.Value value$$0;
                if (parcel$$3.readInt() == -1) {
                    value$$0 = null;
                } else {
                    value$$0 = readOptionValue(parcel$$3)
;
                }
                valueList$$0.add(value$$0);
            }
        }
        option$$1.values = valueList$$0;
        option$$1.segmentKey = parcel$$3.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        return option$$1;
    }

    /**
     * Reads three Parcelables in the order component, price, variant. Each one can be null
     * independently.
     */
    private se.sj.android.api.objects.Order.Option.Value readOptionValue(android.os.Parcel parcel$$3) { 
        se.sj.android.api.objects.Order.Option.Value value$$2 = new se.sj.android.api.objects.Order.Option.Value();
        value$$2.component = parcel$$3.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        value$$2.price = parcel$$3.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        value$$2.variant = parcel$$3.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        return value$$2;
    }

    /**
     * Reads personName and consumerCategory as Parcelables, then mobilePhoneNumber and id as
     * strings, mirroring writeOrderConsumer.
     */
    private se.sj.android.api.objects.Order.Consumer readOrderConsumer(android.os.Parcel parcel$$2) { 
        se.sj.android.api.objects.Order.Consumer consumer$$1 = new se.sj.android.api.objects.Order.Consumer();
        consumer$$1.personName = parcel$$2.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        consumer$$1.consumerCategory = parcel$$2.readParcelable(DiscountBookingResult$$Parcelable.class.getClassLoader());
        consumer$$1.mobilePhoneNumber = parcel$$2.readString();
        consumer$$1.id = parcel$$2.readString();
        return consumer$$1;
    }

    /**
     * Writes cartToken, paymentOrder, then orderExpiration, paymentRules and order, each behind a
     * -1/1 marker. readDiscountBookingResult reads the same sequence, so adding or reordering a
     * field here requires the same change there.
     */
    private void writeDiscountBookingResult(se.sj.android.api.flows.DiscountBookingResult discountBookingResult$$4, android.os.Parcel parcel$$8, int flags$$2) { 
        parcel$$8.writeString(discountBookingResult$$4.cartToken);
        parcel$$8.writeParcelable(discountBookingResult$$4.paymentOrder, flags$$2);
        // DateTime is not written as a Parcelable, so its nullness needs an explicit marker before
        // the converter's data.
        if (discountBookingResult$$4.orderExpiration == null) {
            parcel$$8.writeInt(-1);
        } else {
            parcel$$8.writeInt(1);
            writeDateTime(discountBookingResult$$4.orderExpiration, parcel$$8, flags$$2);
        }
        if (discountBookingResult$$4.paymentRules == null) {
            parcel$$8.writeInt(-1);
        } else {
            parcel$$8.writeInt(1);
            writePaymentRules(discountBookingResult$$4.paymentRules, parcel$$8, flags$$2);
        }
        if (discountBookingResult$$4.order == null) {
            parcel$$8.writeInt(-1);
        } else {
            parcel$$8.writeInt(1);
            writeOrder(discountBookingResult$$4.order, parcel$$8, flags$$2);
        }
    }

    /**
     * All DateTime serialization is delegated to the write-side converter. Any change to its
     * format affects readDateTime in the same way.
     */
    private void writeDateTime(org.joda.time.DateTime dateTime$$1, android.os.Parcel parcel$$10, int flags$$0) { 
        writeDateTimeConverter.toParcel(dateTime$$1, parcel$$10);
    }

    /**
     * Writes the two Parcelables, then the card list as a count followed by the cards, then the
     * rule list as a count followed by a marker and fields for each rule.
     */
    private void writePaymentRules(se.sj.android.api.objects.PaymentRules paymentRules$$1, android.os.Parcel parcel$$6, int flags$$1) { 
        parcel$$6.writeParcelable(paymentRules$$1.currentDistribution, flags$$1);
        parcel$$6.writeParcelable(paymentRules$$1.currentPayment, flags$$1);
        if (paymentRules$$1.profilePaymentCards == null) {
            parcel$$6.writeInt(-1);
        } else {
            // The size is written before the elements, and the reader uses it as its loop bound.
            // The list must therefore not change while it is being written.
            parcel$$6.writeInt(paymentRules$$1.profilePaymentCards.size());
            for (se.sj.android.api.objects.BasicCreditCard basicCreditCard$$1 : paymentRules$$1.profilePaymentCards) {
                parcel$$6.writeParcelable(basicCreditCard$$1, flags$$1);
            }
        }
        if (paymentRules$$1.rules == null) {
            parcel$$6.writeInt(-1);
        } else {
            parcel$$6.writeInt(paymentRules$$1.rules.size());
            for (se.sj.android.api.objects.PaymentRule paymentRule$$1 : paymentRules$$1.rules) {
                // A null rule is written as -1 alone, with no fields, which is what
                // readPaymentRules expects for that slot.
                if (paymentRule$$1 == null) {
                    parcel$$6.writeInt(-1);
                } else {
                    parcel$$6.writeInt(1);
                    writePaymentRule(paymentRule$$1, parcel$$6, flags$$1);
                }
            }
        }
    }

    /**
     * Writes contactInformation behind a marker, addressDistribution, invoiceReference behind a
     * marker, and payment. Then it writes the consumers map of maps and finally distribution, in
     * the order readPaymentRule reads them.
     */
    private void writePaymentRule(se.sj.android.api.objects.PaymentRule paymentRule$$2, android.os.Parcel parcel$$1, int flags$$0) { 
        if (paymentRule$$2.contactInformation == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeContactInformationRule(paymentRule$$2.contactInformation, parcel$$1, flags$$0);
        }
        parcel$$1.writeParcelable(paymentRule$$2.addressDistribution, flags$$0);
        if (paymentRule$$2.invoiceReference == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            writeInvoiceReference(paymentRule$$2.invoiceReference, parcel$$1, flags$$0);
        }
        parcel$$1.writeParcelable(paymentRule$$2.payment, flags$$0);
        if (paymentRule$$2.consumers == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(paymentRule$$2.consumers.size());
            // Entries are written in the map's entrySet iteration order. The reader rebuilds by
            // key, so that order changes the bytes but not the resulting map contents.
            for (java.util.Map.Entry<java.lang.String, java.util.Map<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule>> string$ConsumerRuleMapEntry$$0 : paymentRule$$2.consumers.entrySet()) {
                parcel$$1.writeString(string$ConsumerRuleMapEntry$$0.getKey());
                if (string$ConsumerRuleMapEntry$$0.getValue() == null) {
                    parcel$$1.writeInt(-1);
                } else { 
                    // The inner size is written before its entries. A null inner map writes -1 and
                    // no entries, yet the outer key has already been written above it.
                    parcel$$1.writeInt(string$ConsumerRuleMapEntry$$0.getValue().size());
                    for (java.util.Map.Entry<java.lang.String, se.sj.android.api.objects.PaymentRule.ConsumerRule> string$ConsumerRuleMapEntry$$1 : string$ConsumerRuleMapEntry$$0.getValue().entrySet()) {
                        parcel$$1.writeString(string$ConsumerRuleMapEntry$$1.getKey());
                        if (string$ConsumerRuleMapEntry$$1.getValue() == null) {
                            parcel$$1.writeInt(-1);
                        } else {
                            parcel$$1.writeInt(1);
                            writeConsumerRule(string$ConsumerRuleMapEntry$$1.getValue(), parcel$$1, flags$$0);
                        }
                    }
                }
            }
        }
        parcel$$1.writeParcelable(paymentRule$$2.distribution, flags$$0);
    }

    private void writeContactInformationRule(se.sj.android.api.objects.PaymentRule.ContactInformationRule contactInformationRule$$1, android.os.Parcel parcel$$2, int flags$$0) { 
        parcel$$2.writeString(contactInformationRule$$1.phoneNumber);
        parcel$$2.writeString(contactInformationRule$$1.email);
    }

    private void writeInvoiceReference(se.sj.android.api.objects.PaymentRule.InvoiceReference invoiceReference$$1, android.os.Parcel parcel$$2, int flags$$0) { 
        parcel$$2.writeString(invoiceReference$$1.orderReference);
    }

    private void writeConsumerRule(se.sj.android.api.objects.PaymentRule.ConsumerRule consumerRule$$1, android.os.Parcel parcel$$2, int flags$$0) { 
        parcel$$2.writeString(consumerRule$$1.personName);
        parcel$$2.writeString(consumerRule$$1.mobilePhone);
    }

    /**
     * Writes every order field in the sequence that readOrder expects. Nullable nested objects and
     * list elements get -1/1 markers, lists get a count or -1, and Parcelables and strings are
     * written directly.
     */
    private void writeOrder(se.sj.android.api.objects.Order order$$1, android.os.Parcel parcel$$5, int flags$$1) { 
        parcel$$5.writeParcelable(order$$1.totalPrice, flags$$1);
        if (order$$1.possibleActions == null) {
            parcel$$5.writeInt(-1);
        } else {
            parcel$$5.writeInt(order$$1.possibleActions.size());
            for (java.lang.String string$$1 : order$$1.possibleActions) {
                parcel$$5.writeString(string$$1);
            }
        }
        parcel$$5.writeParcelable(order$$1.totalPriceBookingFee, flags$$1);
        // A new converter is used on each call, so it holds no state between orders. Whatever it
        // writes must be read back in the same position by readOrder.
        new se.sj.android.api.objects.Order.ServiceGroupConverter().toParcel(order$$1.serviceGroups, parcel$$5);
        if (order$$1.placements == null) {
            parcel$$5.writeInt(-1);
        } else {
            parcel$$5.writeInt(order$$1.placements.size());
            for (se.sj.android.api.objects.Order.Placement placement$$2 : order$$1.placements) {
                // Null placements write only -1, so readOrder adds a null element and moves on to
                // the next marker.
                if (placement$$2 == null) {
                    parcel$$5.writeInt(-1);
                } else {
                    parcel$$5.writeInt(1);
                    writeOrderPlacement(placement$$2, parcel$$5, flags$$1);
                }
            }
        }
        if (order$$1.services == null) {
            parcel$$5.writeInt(-1);
        } else {
            parcel$$5.writeInt(order$$1.services.size());
            for (se.sj.android.api.objects.Order.Service service$$2 : order$$1.services) {
                if (service$$2 == null) {
                    parcel$$5.writeInt(-1);
                } else {
                    parcel$$5.writeInt(1);
                    writeOrderService(service$$2, parcel$$5, flags$$1);
                }
            }
        }
        parcel$$5.writeParcelable(order$$1.usedVoucherExchangeAmount, flags$$1);
        parcel$$5.writeParcelable(order$$1.distribution, flags$$1);
        parcel$$5.writeParcelable(order$$1.paymentPrice, flags$$1);
        if (order$$1.contactInformation == null) {
            parcel$$5.writeInt(-1);
        } else {
            parcel$$5.writeInt(1);
            writeContactInformation(order$$1.contactInformation, parcel$$5, flags$$1);
        }
        if (order$$1.options == null) {
            parcel$$5.writeInt(-1);
        } else {
            parcel$$5.writeInt(order$$1.options.size());
            for (se.sj.android.api.objects.Order.Option option$$2 : order$$1.options) {
                if (option$$2 == null) {
                    parcel$$5.writeInt(-1);
                } else {
                    parcel$$5.writeInt(1);
                    writeOrderOption(option$$2, parcel$$5, flags$$1);
                }
            }
        }
        parcel$$5.writeParcelable(order$$1.paymentPriceBookingFee, flags$$1);
        parcel$$5.writeParcelable(order$$1.voucherExchangeAmount, flags$$1);
        if (order$$1.consumers == null) {
            parcel$$5.writeInt(-1);
        } else {
            parcel$$5.writeInt(order$$1.consumers.size());
            for (se.sj.android.api.objects.Order.Consumer consumer$$2 : order$$1.consumers) {
                if (consumer$$2 == null) {
                    parcel$$5.writeInt(-1);
                } else {
                    parcel$$5.writeInt(1);
                    writeOrderConsumer(consumer$$2, parcel$$5, flags$$1);
                }
            }
        }
        parcel$$5.writeString(order$$1.id);
        parcel$$5.writeParcelable(order$$1.creditAmount, flags$$1);
        parcel$$5.writeString(order$$1.paymentChangeStatus);
        // checksum and sourceData end the order's data. In readOrder they are read in this same
        // final position as a long and a byte array.
        parcel$$5.writeLong(order$$1.checksum);
        parcel$$5.writeByteArray(order$$1.sourceData);
    }

    /**
     * Writes rebuyTypes, consumerId, price and segmentKey, then a marker and the specification's
     * fields when it is present.
     */
    private void writeOrderPlacement(se.sj.android.api.objects.Order.Placement placement$$3, android.os.Parcel parcel$$9, int flags$$2) { 
        parcel$$9.writeString(placement$$3.rebuyTypes);
        parcel$$9.writeString(placement$$3.consumerId);
        parcel$$9.writeParcelable(placement$$3.price, flags$$2);
        parcel$$9.writeParcelable(placement$$3.segmentKey, flags$$2);
        if (placement$$3.specification == null) {
            parcel$$9.writeInt(-1);
        } else {
            parcel$$9.writeInt(1);
            writePlacementSpecification(placement$$3.specification, parcel$$9, flags$$2);
        }
    }

    /**
     * Writes five values with Parcelables and strings interleaved. readPlacementSpecification
     * depends on this exact alternation.
     */
    private void writePlacementSpecification(se.sj.android.api.objects.PlacementSpecification placementSpecification$$1, android.os.Parcel parcel$$1, int flags$$0) { 
        parcel$$1.writeParcelable(placementSpecification$$1.orientation, flags$$0);
        parcel$$1.writeParcelable(placementSpecification$$1.compartment, flags$$0);
        parcel$$1.writeString(placementSpecification$$1.carriageId);
        parcel$$1.writeParcelable(placementSpecification$$1.characteristic, flags$$0);
        parcel$$1.writeString(placementSpecification$$1.seatNumber);
    }

    /**
     * Writes the service's fields. rebuyTypes is written as a count and strings, or as -1 when
     * null, between totalPrice and the service Parcelable.
     */
    private void writeOrderService(se.sj.android.api.objects.Order.Service service$$3, android.os.Parcel parcel$$5, int flags$$1) { 
        parcel$$5.writeString(service$$3.serviceType);
        parcel$$5.writeString(service$$3.ticketNumber);
        parcel$$5.writeParcelable(service$$3.itineraryKey, flags$$1);
        parcel$$5.writeParcelable(service$$3.totalPrice, flags$$1);
        if (service$$3.rebuyTypes == null) {
            parcel$$5.writeInt(-1);
        } else {
            parcel$$5.writeInt(service$$3.rebuyTypes.size());
            for (java.lang.String string$$4 : service$$3.rebuyTypes) {
                parcel$$5.writeString(string$$4);
            }
        }
        parcel$$5.writeParcelable(service$$3.service, flags$$1);
        parcel$$5.writeString(service$$3.consumerId);
        parcel$$5.writeParcelable(service$$3.price, flags$$1);
        parcel$$5.writeParcelable(service$$3.totalPriceBookingFee, flags$$1);
        parcel$$5.writeParcelable(service$$3.placementPrice, flags$$1);
        parcel$$5.writeString(service$$3.status);
    }

    /**
     * The boolean is stored as the int 1 or 0, because it is written with writeInt.
     * readContactInformation treats only 1 as true.
     */
    private void writeContactInformation(se.sj.android.api.objects.ContactInformation contactInformation$$1, android.os.Parcel parcel$$3, int flags$$0) { 
        parcel$$3.writeParcelable(contactInformation$$1.personName, flags$$0);
        parcel$$3.writeString(contactInformation$$1.phoneNumber);
        parcel$$3.writeInt(contactInformation$$1.canChangeName ? 1 : 0);
        parcel$$3.writeString(contactInformation$$1.email);
    }

    /**
     * Writes consumerId, then the values list as a count with a marker per element, then
     * segmentKey.
     */
    private void writeOrderOption(se.sj.android.api.objects.Order.Option option$$2, android.os.Parcel parcel$$2, int flags$$2) { 
        parcel$$2.writeString(option$$2.consumerId);
        if (option$$2.values == null) {
            parcel$$2.writeInt(-1);
        } else {
            parcel$$2.writeInt(option$$2.values.size());
            for (se.sj.android.api.objects.Order.Option.Value value$$3 : option$$2.values) {
                if (value$$3 == null) {
                    parcel$$2.writeInt(-1);
                } else {
                    parcel$$2.writeInt(1);
                    writeOptionValue(value$$3, parcel$$2, flags$$2);
                }
            }
        }
        parcel$$2.writeParcelable(option$$2.segmentKey, flags$$2);
    }

    /**
     * Writes the three Parcelables in the order component, price, variant, which is the order
     * readOptionValue reads them.
     */
    private void writeOptionValue(se.sj.android.api.objects.Order.Option.Value value$$3, android.os.Parcel parcel$$2, int flags$$1) { 
        parcel$$2.writeParcelable(value$$3.component, flags$$1);
        parcel$$2.writeParcelable(value$$3.price, flags$$1);
        parcel$$2.writeParcelable(value$$3.variant, flags$$1);
    }

    /**
     * Writes personName and consumerCategory, then the two strings. The field order matches
     * readOrderConsumer.
     */
    private void writeOrderConsumer(se.sj.android.api.objects.Order.Consumer consumer$$3, android.os.Parcel parcel$$3, int flags$$1) { 
        parcel$$3.writeParcelable(consumer$$3.personName, flags$$1);
        parcel$$3.writeParcelable(consumer$$3.consumerCategory, flags$$1);
        parcel$$3.writeString(consumer$$3.mobilePhoneNumber);
        parcel$$3.writeString(consumer$$3.id);
    }

    /**
     * Returns the same reference that was wrapped or rebuilt, which is null when a null result was
     * wrapped or read.
     */
    @Override
    public se.sj.android.api.flows.DiscountBookingResult getParcel() {
        return discountBookingResult$$0;
    }
}
