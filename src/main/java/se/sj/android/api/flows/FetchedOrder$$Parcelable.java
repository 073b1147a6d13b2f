/*
 * Copies a FetchedOrder, with its whole Order graph, into an Android Parcel and back, so it can be
 * carried wherever the platform accepts a Parcelable. writeToParcel walks the object through the
 * write* helpers, and the Parcel constructor walks the same order of fields through the matching
 * read* helpers. A nested object that may be null is preceded by an int marker, -1 for null and 1
 * for present. A list is preceded by its size, or by -1 when the list itself is null. Leaf types
 * such as Price, Name, SegmentKey and BasicObject go through writeParcelable/readParcelable, and
 * serviceGroups goes through Order.ServiceGroupConverter. Each read sequence must mirror its write
 * sequence step for step, because a Parcel has no field names: one missing or reordered write
 * makes every later field read from the wrong position.
 */
package se.sj.android.api.flows;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

import se.sj.android.api.objects.BasicObject;
import se.sj.android.api.objects.Component;
import se.sj.android.api.objects.ContactInformation;
import se.sj.android.api.objects.ItineraryKey;
import se.sj.android.api.objects.Name;
import se.sj.android.api.objects.Order;
import se.sj.android.api.objects.PlacementSpecification;
import se.sj.android.api.objects.Price;
import se.sj.android.api.objects.SegmentKey;
import se.sj.android.api.objects.Variant;

public class FetchedOrder$$Parcelable implements Parcelable, ParcelWrapper<FetchedOrder> {
    /**
     * Android finds this public static field named CREATOR by reflection when it rebuilds the
     * wrapper from a Parcel.
     */
    public static final Creator$$22 CREATOR = new Creator$$22();

    /**
     * The wrapped value. It may be null, and a null value is written as the single marker -1.
     */
    private FetchedOrder fetchedOrder;

    public FetchedOrder$$Parcelable(Parcel in) {
        // Reads the presence marker that writeToParcel wrote first. A -1 means the wrapped value
        // was null, so nothing more is read.
        fetchedOrder = in.readInt() == -1 ? null : readFetchedOrder(in);
    }

    public FetchedOrder$$Parcelable(FetchedOrder fetchedOrder) {
        // Keeps the given reference as it is, for a later writeToParcel or getParcel.
        this.fetchedOrder = fetchedOrder;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The marker written here is the one the Parcel constructor checks, so both sides must
        // agree on -1 for null and 1 for present.
        if (fetchedOrder == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeFetchedOrder(fetchedOrder, dest, flags);
        }
    }

    @Override public FetchedOrder getParcel() {
        // Returns the wrapped reference. It is null when the parcel carried the null marker.
        return fetchedOrder;
    }

    /**
     * Reads the order, behind its own marker, then cartToken and associatedAccountId, the same
     * three steps writeFetchedOrder takes. The strings need no marker because readString gives
     * back null for a string written as null.
     */
    private FetchedOrder readFetchedOrder(Parcel in) {
        Order _order = in.readInt() == -1 ? null : readOrder(in);
        String _cartToken = in.readString();
        String _associatedAccountId = in.readString();
        return new FetchedOrder(_order, _cartToken, _associatedAccountId);
    }

    /**
     * Creates an empty Order and assigns each field directly, in exactly the sequence writeOrder
     * uses.
     */
    private Order readOrder(Parcel in) {
        Order _order = new Order();
        // Reading with this class's class loader lets the Price type be resolved. A null written
        // by writeParcelable comes back as null.
        _order.totalPrice = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        int _possibleActioncount = in.readInt();
        ArrayList<String> _possibleActionlist;
        // A negative count is how writeOrder encodes a null list, so null and empty stay distinct.
        // For example, null is written as -1 and read as null; an empty list is written as 0 and
        // read as an empty ArrayList; ["a","b"] is written as 2 followed by two strings.
        if (_possibleActioncount < 0) {
            _possibleActionlist = null;
        } else {
            _possibleActionlist = new ArrayList<>();
            for (int _i = 0; _i < _possibleActioncount; _i++) {
                _possibleActionlist.add(in.readString());
            }
        }
        _order.possibleActions = _possibleActionlist;
        _order.totalPriceBookingFee = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        // The converter must consume exactly what its toParcel wrote at the same position in
        // writeOrder, or every field after it is misaligned.
        _order.serviceGroups = (List) new Order.ServiceGroupConverter().fromParcel(in);
        int _PlacementCount = in.readInt();
        ArrayList<Order.Placement> _Placementlist;
        if (_PlacementCount < 0) {
            _Placementlist = null;
        } else {
            _Placementlist = new ArrayList<>();
            for (int _i = 0; _i < _PlacementCount; _i++) {
                // Each element has its own marker, so a null entry inside the list survives the
                // round trip as null instead of breaking the read.
                Order.Placement _Placement = in.readInt() == -1 ? null : readOrderPlacement(in);
                _Placementlist.add(_Placement);
            }
        }
        _order.placements = _Placementlist;
        int _ServiceCount = in.readInt();
        ArrayList<Order.Service> _Servicelist;
        if (_ServiceCount < 0) {
            _Servicelist = null;
        } else {
            _Servicelist = new ArrayList<>();
            for (int _i = 0; _i < _ServiceCount; _i++) {
                Order.Service _Service = in.readInt() == -1 ? null : readOrderService(in);
                _Servicelist.add(_Service);
            }
        }
        _order.services = _Servicelist;
        _order.usedVoucherExchangeAmount = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _order.distribution = (BasicObject) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _order.paymentPrice = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        // contactInformation is a nested object, not a Parcelable, so it uses the presence marker
        // instead of readParcelable.
        _order.contactInformation = in.readInt() == -1 ? null : readContactInformation(in);
        int _optionCount = in.readInt();
        ArrayList<Order.Option> _optionlist;
        if (_optionCount < 0) {
            _optionlist = null;
        } else {
            _optionlist = new ArrayList<>();
            for (int _i = 0; _i < _optionCount; _i++) {
                Order.Option _option = in.readInt() == -1 ? null : readOrderOption(in);
                _optionlist.add(_option);
            }
        }
        _order.options = _optionlist;
        _order.paymentPriceBookingFee = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _order.voucherExchangeAmount = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        int _consumerCount = in.readInt();
        ArrayList<Order.Consumer> _consumerlist;
        if (_consumerCount < 0) {
            _consumerlist = null;
        } else {
            _consumerlist = new ArrayList<>();
            for (int _i = 0; _i < _consumerCount; _i++) {
                Order.Consumer _consumer = in.readInt() == -1 ? null : readOrderConsumer(in);
                _consumerlist.add(_consumer);
            }
        }
        _order.consumers = _consumerlist;
        _order.id = in.readString();
        _order.creditAmount = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _order.paymentChangeStatus = in.readString();
        // Read as a long to match the writeLong call. Reading an int here would shift every later
        // field.
        _order.checksum = in.readLong();
        // Pairs with writeByteArray, which also encodes a null array, so sourceData may come back
        // as null.
        _order.sourceData = in.createByteArray();
        return _order;
    }

    private Order.Placement readOrderPlacement(Parcel in) {
        Order.Placement _placement = new Order.Placement();
        // On Placement, rebuyTypes is read as a single string, unlike Order.Service, where it is a
        // list of strings.
        _placement.rebuyTypes = in.readString();
        _placement.consumerId = in.readString();
        _placement.price = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _placement.segmentKey = (SegmentKey) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        // The specification is a nested object with its own presence marker, read by
        // readPlacementSpecification.
        _placement.specification = in.readInt() == -1 ? null : readPlacementSpecification(in);
        return _placement;
    }

    /**
     * Reads the five specification fields in the order writePlacementSpecification writes them.
     */
    private PlacementSpecification readPlacementSpecification(Parcel in) {
        PlacementSpecification _placementSpecification = new PlacementSpecification();
        _placementSpecification.orientation = (BasicObject) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _placementSpecification.compartment = (BasicObject) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _placementSpecification.carriageId = in.readString();
        _placementSpecification.characteristic = (BasicObject) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _placementSpecification.seatNumber = in.readString();
        return _placementSpecification;
    }

    private Order.Service readOrderService(Parcel in) {
        Order.Service _service = new Order.Service();
        _service.serviceType = in.readString();
        _service.ticketNumber = in.readString();
        _service.itineraryKey = (ItineraryKey) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _service.totalPrice = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        // Uses the same size-or-minus-one encoding as the other lists, here for a list of plain
        // strings with no per-element marker.
        int _rebuyTypecount = in.readInt();
        ArrayList<String> _rebuyTypelist;
        if (_rebuyTypecount < 0) {
            _rebuyTypelist = null;
        } else {
            _rebuyTypelist = new ArrayList<>();
            for (int _i = 0; _i < _rebuyTypecount; _i++) {
                _rebuyTypelist.add(in.readString());
            }
        }
        _service.rebuyTypes = _rebuyTypelist;
        _service.service = (BasicObject) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _service.consumerId = in.readString();
        _service.price = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _service.totalPriceBookingFee = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _service.placementPrice = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _service.status = in.readString();
        return _service;
    }

    /**
     * Mirrors writeContactInformation: name, phone, flag, email.
     */
    private ContactInformation readContactInformation(Parcel in) {
        ContactInformation _contactInformation = new ContactInformation();
        _contactInformation.personName = (Name) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _contactInformation.phoneNumber = in.readString();
        // The boolean travels as an int. Only 1 reads back as true, and any other value reads as
        // false.
        _contactInformation.canChangeName = in.readInt() == 1;
        _contactInformation.email = in.readString();
        return _contactInformation;
    }

    private Order.Option readOrderOption(Parcel in) {
        Order.Option _option = new Order.Option();
        _option.consumerId = in.readString();
        // A null values list reads back as null, an empty one as an empty list, and each element
        // carries its own null marker.
        int _valuecount = in.readInt();
        ArrayList<Order.Option.Value> _valuelist;
        if (_valuecount < 0) {
            _valuelist = null;
        } else {
            _valuelist = new ArrayList<>();
            for (int _i = 0; _i < _valuecount; _i++) {
                Order.Option.Value _value = in.readInt() == -1 ? null : readOrderOptionValue(in);
                _valuelist.add(_value);
            }
        }
        _option.values = _valuelist;
        _option.segmentKey = (SegmentKey) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        return _option;
    }

    /**
     * All three fields are Parcelables, and each can be null.
     */
    private Order.Option.Value readOrderOptionValue(Parcel in) {
        Order.Option.Value _value = new Order.Option.Value();
        _value.component = (Component) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _value.price = (Price) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _value.variant = (Variant) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        return _value;
    }

    /**
     * Mirrors writeOrderConsumer: name, category, phone number, id.
     */
    private Order.Consumer readOrderConsumer(Parcel in) {
        Order.Consumer _consumer = new Order.Consumer();
        _consumer.personName = (Name) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _consumer.consumerCategory = (BasicObject) in.readParcelable(FetchedOrder$$Parcelable.class.getClassLoader());
        _consumer.mobilePhoneNumber = in.readString();
        _consumer.id = in.readString();
        return _consumer;
    }

    private void writeFetchedOrder(FetchedOrder _fetchedOrder, Parcel dest, int flags) {
        // Only the order needs a marker, because writeString already encodes null for the two
        // strings that follow.
        if (_fetchedOrder.order == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeOrder(_fetchedOrder.order, dest, flags);
        }
        dest.writeString(_fetchedOrder.cartToken);
        dest.writeString(_fetchedOrder.associatedAccountId);
    }

    /**
     * Each write here is paired, in the same position, with a read in readOrder. Adding a field
     * means adding a write here and a read there at the same point.
     */
    private void writeOrder(Order _order, Parcel dest, int flags) {
        dest.writeParcelable(_order.totalPrice, flags);
        if (_order.possibleActions == null) {
            dest.writeInt(-1);
        } else {
            // The size goes before the elements so that readOrder knows how many strings to read.
            // The strings themselves carry no marker because writeString accepts null.
            dest.writeInt(_order.possibleActions.size());
            for (String _v : _order.possibleActions) {
                dest.writeString(_v);
            }
        }
        dest.writeParcelable(_order.totalPriceBookingFee, flags);
        // serviceGroups is handed to the converter, which writes it in its own format at this
        // point in the stream.
        new Order.ServiceGroupConverter().toParcel(_order.serviceGroups, dest);
        if (_order.placements == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(_order.placements.size());
            for (Order.Placement _v : _order.placements) {
                // A null element still takes one slot, written as -1, so the count written above
                // stays equal to the number of entries the reader consumes.
                if (_v == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeOrderPlacement(_v, dest, flags);
                }
            }
        }
        if (_order.services == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(_order.services.size());
            for (Order.Service _v : _order.services) {
                if (_v == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeOrderService(_v, dest, flags);
                }
            }
        }
        dest.writeParcelable(_order.usedVoucherExchangeAmount, flags);
        dest.writeParcelable(_order.distribution, flags);
        dest.writeParcelable(_order.paymentPrice, flags);
        // The 1 or -1 written here is the marker readOrder checks before it calls
        // readContactInformation.
        if (_order.contactInformation == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writeContactInformation(_order.contactInformation, dest, flags);
        }
        if (_order.options == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(_order.options.size());
            for (Order.Option _v : _order.options) {
                if (_v == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeOrderOption(_v, dest, flags);
                }
            }
        }
        dest.writeParcelable(_order.paymentPriceBookingFee, flags);
        dest.writeParcelable(_order.voucherExchangeAmount, flags);
        if (_order.consumers == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(_order.consumers.size());
            for (Order.Consumer _v : _order.consumers) {
                if (_v == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeOrderConsumer(_v, dest, flags);
                }
            }
        }
        dest.writeString(_order.id);
        dest.writeParcelable(_order.creditAmount, flags);
        dest.writeString(_order.paymentChangeStatus);
        // The checksum goes out as a full long, and the sourceData bytes come last in the Order
        // block.
        dest.writeLong(_order.checksum);
        dest.writeByteArray(_order.sourceData);
    }

    private void writeOrderPlacement(Order.Placement _placement, Parcel dest, int flags) {
        // rebuyTypes is a single string on Placement, written as it is.
        dest.writeString(_placement.rebuyTypes);
        dest.writeString(_placement.consumerId);
        dest.writeParcelable(_placement.price, flags);
        dest.writeParcelable(_placement.segmentKey, flags);
        // A null specification is written as -1 alone, with none of its five fields following.
        if (_placement.specification == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            writePlacementSpecification(_placement.specification, dest, flags);
        }
    }

    private void writePlacementSpecification(PlacementSpecification _placementSpecification, Parcel dest, int flags) {
        dest.writeParcelable(_placementSpecification.orientation, flags);
        dest.writeParcelable(_placementSpecification.compartment, flags);
        dest.writeString(_placementSpecification.carriageId);
        dest.writeParcelable(_placementSpecification.characteristic, flags);
        dest.writeString(_placementSpecification.seatNumber);
    }

    /**
     * The string list rebuyTypes sits between the two Price fields and the service BasicObject.
     * readOrderService expects it at that exact position.
     */
    private void writeOrderService(Order.Service _service, Parcel dest, int flags) {
        dest.writeString(_service.serviceType);
        dest.writeString(_service.ticketNumber);
        dest.writeParcelable(_service.itineraryKey, flags);
        dest.writeParcelable(_service.totalPrice, flags);
        if (_service.rebuyTypes == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(_service.rebuyTypes.size());
            for (String _v : _service.rebuyTypes) {
                dest.writeString(_v);
            }
        }
        dest.writeParcelable(_service.service, flags);
        dest.writeString(_service.consumerId);
        dest.writeParcelable(_service.price, flags);
        dest.writeParcelable(_service.totalPriceBookingFee, flags);
        dest.writeParcelable(_service.placementPrice, flags);
        dest.writeString(_service.status);
    }

    private void writeContactInformation(ContactInformation _contactInformation, Parcel dest, int flags) {
        dest.writeParcelable(_contactInformation.personName, flags);
        dest.writeString(_contactInformation.phoneNumber);
        // The boolean is written as 1 or 0 because only an int goes into the parcel for it.
        dest.writeInt(_contactInformation.canChangeName ? 1 : 0);
        dest.writeString(_contactInformation.email);
    }

    private void writeOrderOption(Order.Option _option, Parcel dest, int flags) {
        dest.writeString(_option.consumerId);
        // The same size-or-minus-one list encoding, with a per-element marker for each Value.
        if (_option.values == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(_option.values.size());
            for (Order.Option.Value _v : _option.values) {
                if (_v == null) {
                    dest.writeInt(-1);
                } else {
                    dest.writeInt(1);
                    writeOrderOptionValue(_v, dest, flags);
                }
            }
        }
        dest.writeParcelable(_option.segmentKey, flags);
    }

    /**
     * Writes the three Parcelable fields, component, price and variant, in the order
     * readOrderOptionValue reads them.
     */
    private void writeOrderOptionValue(Order.Option.Value _value, Parcel dest, int flags) {
        dest.writeParcelable(_value.component, flags);
        dest.writeParcelable(_value.price, flags);
        dest.writeParcelable(_value.variant, flags);
    }

    /**
     * Writes two Parcelables and then two strings, the order readOrderConsumer reads them in.
     */
    private void writeOrderConsumer(Order.Consumer _consumer, Parcel dest, int flags) {
        dest.writeParcelable(_consumer.personName, flags);
        dest.writeParcelable(_consumer.consumerCategory, flags);
        dest.writeString(_consumer.mobilePhoneNumber);
        dest.writeString(_consumer.id);
    }

    /**
     * createFromParcel hands the Parcel to the reading constructor. newArray lets the platform
     * allocate typed arrays of the wrapper.
     */
    public static final class Creator$$22 implements Parcelable.Creator<FetchedOrder$$Parcelable> {
        @Override 
        public FetchedOrder$$Parcelable createFromParcel(Parcel in) {
            return new FetchedOrder$$Parcelable(in);
        }

        @Override 
        public FetchedOrder$$Parcelable[] newArray(int size) {
            return new FetchedOrder$$Parcelable[size];
        }
    }
}
