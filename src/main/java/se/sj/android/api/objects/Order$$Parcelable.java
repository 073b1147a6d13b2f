/*
 * Wraps an Order so it can pass through an Android Parcel, writing each nested object field by
 * field and rebuilding it in the same sequence on the way back. writeToParcel hands the order to
 * writeOrder, which walks prices, action strings, service groups, placements, services, contact
 * details, options, consumers and trailing scalars, calling a write helper for each nested object
 * type. The Parcel constructor mirrors this through readOrder and the matching read helpers. No
 * value is tagged by name, so each read method must consume values in exactly the order its write
 * counterpart produced them. getParcel returns the wrapped order, or null when a null was written.
 */
package se.sj.android.api.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.parceler.ParcelWrapper;

import se.sj.android.api.objects.Order.Consumer;
import se.sj.android.api.objects.Order.Option;
import se.sj.android.api.objects.Order.Option.Value;
import se.sj.android.api.objects.Order.Placement;
import se.sj.android.api.objects.Order.Service;
import se.sj.android.api.objects.Order.ServiceGroupConverter;

public class Order$$Parcelable
    implements Parcelable, ParcelWrapper<Order>
{

    /**
     * Android looks up this static field by name to rebuild wrappers from a Parcel;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator$$57 CREATOR = new Creator$$57();
    /**
     * The wrapped order may be null; writeToParcel and the Parcel constructor both encode that
     * case as a lone -1.
     */
    private Order order;

    public Order$$Parcelable(Parcel parcel)
    {
        // A leading -1 marks a null object; lists are prefixed with their size or -1
        Order readValue;
        // Any value other than -1 counts as present, and writeToParcel writes 1 in that case.
        if (parcel.readInt() == -1)
        {
            readValue = null;
        } else
        {
            readValue = readOrder(parcel);
        }
        order = readValue;
    }

    /**
     * Keeps the given order by reference; nothing is written until writeToParcel runs.
     */
    public Order$$Parcelable(Order order)
    {
        this.order = order;
    }

    /**
     * Android calls this factory to recreate single wrappers and arrays of them.
     */
    public static final class Creator$$57
        implements Parcelable.Creator<Order$$Parcelable>
    {

        public final Order$$Parcelable createFromParcel(Parcel parcel)
        {
            return new Order$$Parcelable(parcel);
        }

        /**
         * Returns an array of null slots of the requested size for Android to fill.
         */
        public final Order$$Parcelable[] newArray(int size)
        {
            return new Order$$Parcelable[size];
        }

        public Creator$$57()
        {
        }
    }


    public int describeContents()
    {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    /**
     * Returns the order read from or handed to this wrapper, possibly null.
     */
    public Order getParcel()
    {
        return order;
    }

    /**
     * Rebuilds an Order from values read in the exact order writeOrder wrote them. Swapping any
     * two reads would give one field the bytes of another and misalign everything after it.
     */
    private Order readOrder(Parcel parcel)
    {
        Order result = new Order();
        // Nested Parcelable values are read with this class's loader so that their creators can be
        // found.
        result.totalPrice = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        // This is the size prefix for possibleActions: a negative value means the list was null,
        // and 0 gives an empty list.
        int count = parcel.readInt();
        Object element;
        if (count < 0)
        {
            element = null;
        } else
        {
            element = new ArrayList();
            // Action strings have no per-item null marker; readString itself returns null for a
            // null entry.
            for (int index = 0; index < count; index++)
            {
                ((List) (element)).add(parcel.readString());
            }

        }
        result.possibleActions = ((List) (element));
        result.totalPriceBookingFee = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        // The converter reads serviceGroups from this exact position, so its format must stay in
        // step with its toParcel call in writeOrder.
        result.serviceGroups = (List)(new ServiceGroupConverter()).fromParcel(parcel);
        count = parcel.readInt();
        java.util.ArrayList placements;
        if (count < 0)
        {
            placements = null;
        } else
        {
            placements = new ArrayList();
            // Each placement carries its own marker. For a stored list [p, null] the stream holds
            // 2, then 1 followed by p's fields, then -1, so the second slot comes back null.
            for (int index = 0; index < count; index++)
            {
                if (parcel.readInt() == -1)
                {
                    element = null;
                } else
                {
                    element = readOrderPlacement(parcel);
                }
                placements.add(element);
            }

        }
        result.placements = placements;
        count = parcel.readInt();
        java.util.ArrayList services;
        if (count < 0)
        {
            services = null;
        } else
        {
            services = new ArrayList();
            for (int index = 0; index < count; index++)
            {
                if (parcel.readInt() == -1)
                {
                    element = null;
                } else
                {
                    element = readOrderService(parcel);
                }
                services.add(element);
            }

        }
        result.services = services;
        result.usedVoucherExchangeAmount = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        result.distribution = (BasicObject)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        result.paymentPrice = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        // Contact information is a single object, so it gets a presence marker instead of a size.
        if (parcel.readInt() == -1)
        {
            element = null;
        } else
        {
            element = readContactInformation(parcel);
        }
        result.contactInformation = ((ContactInformation) (element));
        count = parcel.readInt();
        java.util.ArrayList options;
        if (count < 0)
        {
            options = null;
        } else
        {
            options = new ArrayList();
            for (int index = 0; index < count; index++)
            {
                if (parcel.readInt() == -1)
                {
                    element = null;
                } else
                {
                    element = readOrderOption(parcel);
                }
                options.add(element);
            }

        }
        result.options = options;
        result.paymentPriceBookingFee = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        result.voucherExchangeAmount = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        count = parcel.readInt();
        java.util.ArrayList consumers;
        if (count < 0)
        {
            consumers = null;
        } else
        {
            consumers = new ArrayList();
            for (int index = 0; index < count; index++)
            {
                if (parcel.readInt() == -1)
                {
                    element = null;
                } else
                {
                    element = readOrderConsumer(parcel);
                }
                consumers.add(element);
            }

        }
        result.consumers = consumers;
        // Scalars close the layout and sourceData comes last, so any new field must be added at
        // the same place in both readOrder and writeOrder.
        result.id = parcel.readString();
        result.creditAmount = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        result.paymentChangeStatus = parcel.readString();
        // checksum is read back exactly as it was written; this class neither computes nor checks
        // it.
        result.checksum = parcel.readLong();
        // createByteArray returns null when a null array was written.
        result.sourceData = parcel.createByteArray();
        return result;
    }

    /**
     * Reads a placement in the order writeOrderPlacement writes it; the specification is optional
     * and guarded by a -1 marker.
     */
    private Placement readOrderPlacement(Parcel parcel)
    {
        Placement placement = new Placement();
        // rebuyTypes is a single string here, unlike the string list on Service.
        placement.rebuyTypes = parcel.readString();
        placement.consumerId = parcel.readString();
        placement.price = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        placement.segmentKey = (SegmentKey)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        PlacementSpecification placementspecification;
        if (parcel.readInt() == -1)
        {
            placementspecification = null;
        } else
        {
            placementspecification = readPlacementSpecification(parcel);
        }
        placement.specification = placementspecification;
        return placement;
    }

    /**
     * Reads the five specification fields, mixing nested objects and strings, in the same sequence
     * as writePlacementSpecification.
     */
    private PlacementSpecification readPlacementSpecification(Parcel parcel)
    {
        PlacementSpecification placementspecification = new PlacementSpecification();
        placementspecification.orientation = (BasicObject)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        placementspecification.compartment = (BasicObject)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        placementspecification.carriageId = parcel.readString();
        placementspecification.characteristic = (BasicObject)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        placementspecification.seatNumber = parcel.readString();
        return placementspecification;
    }

    /**
     * Mirrors writeOrderService; rebuyTypes is a size-prefixed string list placed between
     * totalPrice and service.
     */
    private Service readOrderService(Parcel parcel)
    {
        Service service = new Service();
        service.serviceType = parcel.readString();
        service.ticketNumber = parcel.readString();
        service.itineraryKey = (ItineraryKey)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        service.totalPrice = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        int count = parcel.readInt();
        Object rebuyTypes;
        if (count < 0)
        {
            rebuyTypes = null;
        } else
        {
            rebuyTypes = new ArrayList();
            for (int index = 0; index < count; index++)
            {
                ((List) (rebuyTypes)).add(parcel.readString());
            }

        }
        service.rebuyTypes = ((List) (rebuyTypes));
        service.service = (BasicObject)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        service.consumerId = parcel.readString();
        service.price = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        service.totalPriceBookingFee = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        service.placementPrice = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        service.status = parcel.readString();
        return service;
    }

    /**
     * Mirrors writeContactInformation; the flag is stored as an int between phoneNumber and email.
     */
    private ContactInformation readContactInformation(Parcel parcel)
    {
        ContactInformation contactinformation = new ContactInformation();
        contactinformation.personName = (Name)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        contactinformation.phoneNumber = parcel.readString();
        boolean canChangeName;
        // Only 1 maps to true; 0 or any other value gives false.
        if (parcel.readInt() == 1)
        {
            canChangeName = true;
        } else
        {
            canChangeName = false;
        }
        contactinformation.canChangeName = canChangeName;
        contactinformation.email = parcel.readString();
        return contactinformation;
    }

    /**
     * Reads an option as consumerId, then a size-prefixed list of values with per-item markers,
     * then segmentKey.
     */
    private Option readOrderOption(Parcel parcel)
    {
        Option option = new Option();
        option.consumerId = parcel.readString();
        int count = parcel.readInt();
        java.util.ArrayList values;
        if (count < 0)
        {
            values = null;
        } else
        {
            values = new ArrayList();
            for (int index = 0; index < count; index++)
            {
                Value value;
                if (parcel.readInt() == -1)
                {
                    value = null;
                } else
                {
                    value = readOrderOptionValue(parcel);
                }
                values.add(value);
            }

        }
        option.values = values;
        option.segmentKey = (SegmentKey)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        return option;
    }

    /**
     * All three fields are nested Parcelables, and any null one comes back null.
     */
    private Value readOrderOptionValue(Parcel parcel)
    {
        Value value = new Value();
        value.component = (Component)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        value.price = (Price)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        value.variant = (Variant)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        return value;
    }

    /**
     * Reads the same four consumer fields, in the same order, as the standalone consumer wrapper.
     */
    private Consumer readOrderConsumer(Parcel parcel)
    {
        Consumer consumer = new Consumer();
        consumer.personName = (Name)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        consumer.consumerCategory = (BasicObject)parcel.readParcelable(Order$$Parcelable.class.getClassLoader());
        consumer.mobilePhoneNumber = parcel.readString();
        consumer.id = parcel.readString();
        return consumer;
    }

    /**
     * Writes each Order field in the order readOrder expects. Lists go out as a size or -1, and
     * each item in a list of nested objects is preceded by 1, or is written as -1 alone when the
     * item is null.
     */
    private void writeOrder(Order source, Parcel parcel, int flags)
    {
        parcel.writeParcelable(source.totalPrice, flags);
        if (source.possibleActions == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(source.possibleActions.size());
            String action;
            // Each string is written in the loop's update clause, after next() has set it.
            for (Iterator iterator = source.possibleActions.iterator(); iterator.hasNext(); parcel.writeString(action))
            {
                action = (String)iterator.next();
            }

        }
        parcel.writeParcelable(source.totalPriceBookingFee, flags);
        (new ServiceGroupConverter()).toParcel(source.serviceGroups, parcel);
        if (source.placements == null)
        {
            parcel.writeInt(-1);
        } else
        {
            // The count written must equal the number of items that follow, because readOrder
            // loops exactly that many times.
            parcel.writeInt(source.placements.size());
            Iterator iterator1 = source.placements.iterator();
            // The loop ends only when the iterator runs out. Null items are written as -1 rather
            // than skipped, so positions still line up after reading.
            do
            {
                if (!iterator1.hasNext())
                {
                    break;
                }
                Object placement = (Placement)iterator1.next();
                if (placement == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeOrderPlacement(((Placement) (placement)), parcel, flags);
                }
            } while (true);
        }
        if (source.services == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(source.services.size());
            java.util.Iterator iterator2 = source.services.iterator();
            do
            {
                if (!iterator2.hasNext())
                {
                    break;
                }
                Object service = (Service)iterator2.next();
                if (service == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeOrderService(((Service) (service)), parcel, flags);
                }
            } while (true);
        }
        parcel.writeParcelable(source.usedVoucherExchangeAmount, flags);
        parcel.writeParcelable(source.distribution, flags);
        parcel.writeParcelable(source.paymentPrice, flags);
        // A present contact block gets a 1 before its fields so that readOrder knows to call
        // readContactInformation.
        if (source.contactInformation == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writeContactInformation(source.contactInformation, parcel, flags);
        }
        if (source.options == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(source.options.size());
            java.util.Iterator iterator3 = source.options.iterator();
            do
            {
                if (!iterator3.hasNext())
                {
                    break;
                }
                Object option = (Option)iterator3.next();
                if (option == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeOrderOption(((Option) (option)), parcel, flags);
                }
            } while (true);
        }
        parcel.writeParcelable(source.paymentPriceBookingFee, flags);
        parcel.writeParcelable(source.voucherExchangeAmount, flags);
        if (source.consumers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(source.consumers.size());
            java.util.Iterator iterator4 = source.consumers.iterator();
            do
            {
                if (!iterator4.hasNext())
                {
                    break;
                }
                Object consumer = (Consumer)iterator4.next();
                if (consumer == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeOrderConsumer(((Consumer) (consumer)), parcel, flags);
                }
            } while (true);
        }
        parcel.writeString(source.id);
        parcel.writeParcelable(source.creditAmount, flags);
        parcel.writeString(source.paymentChangeStatus);
        parcel.writeLong(source.checksum);
        // writeByteArray writes a -1 length for a null array, which createByteArray turns back
        // into null.
        parcel.writeByteArray(source.sourceData);
    }

    /**
     * Mirrors readOrderPlacement field for field, including the marker before the optional
     * specification.
     */
    private void writeOrderPlacement(Placement placement, Parcel parcel, int flags)
    {
        parcel.writeString(placement.rebuyTypes);
        parcel.writeString(placement.consumerId);
        parcel.writeParcelable(placement.price, flags);
        parcel.writeParcelable(placement.segmentKey, flags);
        if (placement.specification == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            writePlacementSpecification(placement.specification, parcel, flags);
        }
    }

    private void writePlacementSpecification(PlacementSpecification placementspecification, Parcel parcel, int flags)
    {
        parcel.writeParcelable(placementspecification.orientation, flags);
        parcel.writeParcelable(placementspecification.compartment, flags);
        parcel.writeString(placementspecification.carriageId);
        parcel.writeParcelable(placementspecification.characteristic, flags);
        parcel.writeString(placementspecification.seatNumber);
    }

    /**
     * The order here must match readOrderService, including the rebuyTypes list between totalPrice
     * and service.
     */
    private void writeOrderService(Service service, Parcel parcel, int flags)
    {
        parcel.writeString(service.serviceType);
        parcel.writeString(service.ticketNumber);
        parcel.writeParcelable(service.itineraryKey, flags);
        parcel.writeParcelable(service.totalPrice, flags);
        if (service.rebuyTypes == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(service.rebuyTypes.size());
            String rebuyType;
            for (Iterator iterator = service.rebuyTypes.iterator(); iterator.hasNext(); parcel.writeString(rebuyType))
            {
                rebuyType = (String)iterator.next();
            }

        }
        parcel.writeParcelable(service.service, flags);
        parcel.writeString(service.consumerId);
        parcel.writeParcelable(service.price, flags);
        parcel.writeParcelable(service.totalPriceBookingFee, flags);
        parcel.writeParcelable(service.placementPrice, flags);
        parcel.writeString(service.status);
    }

    private void writeContactInformation(ContactInformation contactinformation, Parcel parcel, int flags)
    {
        parcel.writeParcelable(contactinformation.personName, flags);
        parcel.writeString(contactinformation.phoneNumber);
        int canChangeName;
        // The boolean is written as 1 or 0 because the reader compares against 1.
        if (contactinformation.canChangeName)
        {
            canChangeName = 1;
        } else
        {
            canChangeName = 0;
        }
        parcel.writeInt(canChangeName);
        parcel.writeString(contactinformation.email);
    }

    /**
     * Values use the same size-then-marker scheme as the order's own lists.
     */
    private void writeOrderOption(Option option, Parcel parcel, int flags)
    {
        parcel.writeString(option.consumerId);
        if (option.values == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(option.values.size());
            Iterator iterator = option.values.iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                Object value = (Value)iterator.next();
                if (value == null)
                {
                    parcel.writeInt(-1);
                } else
                {
                    parcel.writeInt(1);
                    writeOrderOptionValue(((Value) (value)), parcel, flags);
                }
            } while (true);
        }
        parcel.writeParcelable(option.segmentKey, flags);
    }

    private void writeOrderOptionValue(Value value, Parcel parcel, int flags)
    {
        parcel.writeParcelable(value.component, flags);
        parcel.writeParcelable(value.price, flags);
        parcel.writeParcelable(value.variant, flags);
    }

    /**
     * This stays identical to writeOrderConsumer in the consumer wrapper, so a consumer's bytes
     * look the same inside an order as when written on their own.
     */
    private void writeOrderConsumer(Consumer consumer, Parcel parcel, int flags)
    {
        parcel.writeParcelable(consumer.personName, flags);
        parcel.writeParcelable(consumer.consumerCategory, flags);
        parcel.writeString(consumer.mobilePhoneNumber);
        parcel.writeString(consumer.id);
    }

    /**
     * Writes 1 followed by the order's fields, or -1 alone when there is no order; the Parcel
     * constructor checks only for -1.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        if (order == null)
        {
            parcel.writeInt(-1);
            return;
        } else
        {
            parcel.writeInt(1);
            writeOrder(order, parcel, flags);
            return;
        }
    }
}
