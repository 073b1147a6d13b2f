/*
 * Holds one immutable SegmentInfo value with 25 properties, built through the nested Builder. Each
 * setter stores one value. Setters for required object properties throw NullPointerException at
 * once on null, and the actions and tickets setters store ImmutableSet and ImmutableList forms of
 * what they are given. autoBuild then checks that all 18 required properties were set before it
 * passes all 25 values to the private constructor. After that, instances only expose their values
 * through accessors. equals, hashCode and toString all cover the same 25 properties in the same
 * order, and the 7 optional ones are handled null-aware.
 */
package se.sj.android.intravelmode.models;

import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.collect.ImmutableSet;

import java.util.List;
import java.util.Set;

import se.sj.android.api.TransportBlockedSeats;
import se.sj.android.api.objects.ServiceGroupElementKey;
import se.sj.android.api.objects.TransportInformation;
import se.sj.android.api.parameters.TrainTimetableKey;
import se.sj.android.journey.models.SimpleStop;
import se.sj.android.journey.models.SimpleTicket;
import se.sj.android.journey.models.TransportReplacement;
import se.sj.android.models.SimpleKeyValue;
import se.sj.android.seatmap.SeatmapTrain;
import se.sj.android.stand.WhereToStandInfo;
import se.sj.android.ticket.TicketsKey;

/**
 * Final, so no subclass can add state that equals and hashCode would ignore. All fields are final
 * and set once in the constructor.
 */
final class AutoValue_SegmentInfo extends SegmentInfo {

    private final ServiceGroupElementKey serviceGroupKey;
    /**
     * Boxed Integer rather than int so an unknown value can be stored as null. The Builder accepts
     * null for it and autoBuild does not require it.
     */
    private final Integer minutesLeft;
    private final boolean isTomorrow;
    private final boolean isWaitingForDeparture;
    private final boolean hasRemarks;
    private final WhereToStandInfo whereToStandInfo;
    /**
     * Plain int. equals compares it with == and hashCode XORs it in directly, with no boxing.
     */
    private final int state;
    private final SimpleStop departure;
    private final SimpleStop arrival;
    private final SimpleKeyValue producer;
    private final SimpleKeyValue product;
    private final String transportId;
    private final TransportInformation transportInformation;
    private final TransportReplacement transportReplacement;
    private final boolean isCanceled;
    private final boolean isNightTrainEarlyBoarding;
    private final boolean isNightTrainLateDeboarding;
    private final SimpleKeyValue travelMethod;
    /**
     * This and the next three fields are the annotated optional properties. They are null whenever
     * their setter was never called or was given null.
     */
    @Nullable
    private final String serviceBrandName;
    @Nullable
    private final SeatmapTrain seatmapTrain;
    @Nullable
    private final TransportBlockedSeats seatmapBlockedSeats;
    @Nullable
    private final TrainTimetableKey trainTimetableKey;
    /**
     * Order of elements is irrelevant to equality here, because Set.equals compares membership
     * only. For tickets below, List.equals also compares position.
     */
    private final ImmutableSet<SegmentAction> actions;
    private final ImmutableList<SimpleTicket> tickets;
    private final TicketsKey ticketsKey;

    /**
     * Private, so autoBuild is the only way in. It does no null checks of its own and relies on
     * the Builder having already rejected null for every required reference.
     */
    private AutoValue_SegmentInfo(
        ServiceGroupElementKey serviceGroupKey,
        Integer minutesLeft,
        boolean isTomorrow,
        boolean isWaitingForDeparture,
        boolean hasRemarks,
        WhereToStandInfo whereToStandInfo,
        int state,
        SimpleStop departure,
        SimpleStop arrival,
        SimpleKeyValue producer,
        SimpleKeyValue product,
        String transportId,
        TransportInformation transportInformation,
        TransportReplacement transportReplacement,
        boolean isCanceled,
        boolean isNightTrainEarlyBoarding,
        boolean isNightTrainLateDeboarding,
        SimpleKeyValue travelMethod,
        @Nullable String serviceBrandName,
        @Nullable SeatmapTrain seatmapTrain,
        @Nullable TransportBlockedSeats seatmapBlockedSeats,
        @Nullable TrainTimetableKey trainTimetableKey,
        ImmutableSet<SegmentAction> actions,
        ImmutableList<SimpleTicket> tickets,
        TicketsKey ticketsKey) {
        // Arguments arrive in the same order the fields are declared. Swapping two of the same
        // type, such as departure and arrival, or producer and product, would still compile.
        this.serviceGroupKey = serviceGroupKey;
        this.minutesLeft = minutesLeft;
        this.isTomorrow = isTomorrow;
        this.isWaitingForDeparture = isWaitingForDeparture;
        this.hasRemarks = hasRemarks;
        this.whereToStandInfo = whereToStandInfo;
        this.state = state;
        this.departure = departure;
        this.arrival = arrival;
        this.producer = producer;
        this.product = product;
        this.transportId = transportId;
        this.transportInformation = transportInformation;
        this.transportReplacement = transportReplacement;
        this.isCanceled = isCanceled;
        this.isNightTrainEarlyBoarding = isNightTrainEarlyBoarding;
        this.isNightTrainLateDeboarding = isNightTrainLateDeboarding;
        this.travelMethod = travelMethod;
        this.serviceBrandName = serviceBrandName;
        this.seatmapTrain = seatmapTrain;
        this.seatmapBlockedSeats = seatmapBlockedSeats;
        this.trainTimetableKey = trainTimetableKey;
        this.actions = actions;
        this.tickets = tickets;
        this.ticketsKey = ticketsKey;
    }

    /**
     * Each accessor returns the stored field unchanged. equals reads the other object only through
     * these accessors, not through its fields.
     */
    @Override
    public ServiceGroupElementKey serviceGroupKey() {
        return serviceGroupKey;
    }

    @Override
    public Integer minutesLeft() {
        return minutesLeft;
    }

    @Override
    public boolean isTomorrow() {
        return isTomorrow;
    }

    @Override
    public boolean isWaitingForDeparture() {
        return isWaitingForDeparture;
    }

    @Override
    public boolean hasRemarks() {
        return hasRemarks;
    }

    @Override
    public WhereToStandInfo whereToStandInfo() {
        return whereToStandInfo;
    }

    @Override
    public int state() {
        return state;
    }

    @Override
    public SimpleStop departure() {
        return departure;
    }

    @Override
    public SimpleStop arrival() {
        return arrival;
    }

    @Override
    public SimpleKeyValue producer() {
        return producer;
    }

    @Override
    public SimpleKeyValue product() {
        return product;
    }

    @Override
    public String transportId() {
        return transportId;
    }

    @Override
    public TransportInformation transportInformation() {
        return transportInformation;
    }

    @Override
    public TransportReplacement transportReplacement() {
        return transportReplacement;
    }

    @Override
    public boolean isCanceled() {
        return isCanceled;
    }

    @Override
    public boolean isNightTrainEarlyBoarding() {
        return isNightTrainEarlyBoarding;
    }

    @Override
    public boolean isNightTrainLateDeboarding() {
        return isNightTrainLateDeboarding;
    }

    @Override
    public SimpleKeyValue travelMethod() {
        return travelMethod;
    }

    /**
     * May return null. Callers must check before use, as must the null-aware branches of equals
     * and hashCode.
     */
    @Nullable
    @Override
    public String serviceBrandName() {
        return serviceBrandName;
    }

    @Nullable
    @Override
    public SeatmapTrain seatmapTrain() {
        return seatmapTrain;
    }

    @Nullable
    @Override
    public TransportBlockedSeats seatmapBlockedSeats() {
        return seatmapBlockedSeats;
    }

    @Nullable
    @Override
    public TrainTimetableKey trainTimetableKey() {
        return trainTimetableKey;
    }

    @Override
    public ImmutableSet<SegmentAction> actions() {
        return actions;
    }

    @Override
    public ImmutableList<SimpleTicket> tickets() {
        return tickets;
    }

    @Override
    public TicketsKey ticketsKey() {
        return ticketsKey;
    }

    @Override
    public String toString() {
        // Concatenation turns a null property into the text null. For example, with no brand name
        // set the output contains serviceBrandName=null.
        return "SegmentInfo{"
            + "serviceGroupKey=" + serviceGroupKey + ", "
            + "minutesLeft=" + minutesLeft + ", "
            + "isTomorrow=" + isTomorrow + ", "
            + "isWaitingForDeparture=" + isWaitingForDeparture + ", "
            + "hasRemarks=" + hasRemarks + ", "
            + "whereToStandInfo=" + whereToStandInfo + ", "
            + "state=" + state + ", "
            + "departure=" + departure + ", "
            + "arrival=" + arrival + ", "
            + "producer=" + producer + ", "
            + "product=" + product + ", "
            + "transportId=" + transportId + ", "
            + "transportInformation=" + transportInformation + ", "
            + "transportReplacement=" + transportReplacement + ", "
            + "isCanceled=" + isCanceled + ", "
            + "isNightTrainEarlyBoarding=" + isNightTrainEarlyBoarding + ", "
            + "isNightTrainLateDeboarding=" + isNightTrainLateDeboarding + ", "
            + "travelMethod=" + travelMethod + ", "
            + "serviceBrandName=" + serviceBrandName + ", "
            + "seatmapTrain=" + seatmapTrain + ", "
            + "seatmapBlockedSeats=" + seatmapBlockedSeats + ", "
            + "trainTimetableKey=" + trainTimetableKey + ", "
            + "actions=" + actions + ", "
            + "tickets=" + tickets + ", "
            + "ticketsKey=" + ticketsKey
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        // An identity shortcut that skips the 25 comparisons when an object is compared with
        // itself.
        if (o == this) {
            return true;
        }
        // The check accepts any SegmentInfo, not only this class, and compares it property by
        // property through the accessors. Any other type, and null, gives false.
        if (o instanceof SegmentInfo) {
            SegmentInfo that = (SegmentInfo) o;
            // Required references are compared with a direct equals call, since the Builder
            // guarantees they are non-null. Optional ones, such as minutesLeft, use a null ternary
            // so that two nulls match. The && chain stops at the first property that differs.
            return this.serviceGroupKey.equals(that.serviceGroupKey())
                && (this.minutesLeft == null ? that.minutesLeft() == null : this.minutesLeft.equals(that.minutesLeft()))
                && this.isTomorrow == that.isTomorrow()
                && this.isWaitingForDeparture == that.isWaitingForDeparture()
                && this.hasRemarks == that.hasRemarks()
                && (this.whereToStandInfo == null ? that.whereToStandInfo() == null : this.whereToStandInfo.equals(that.whereToStandInfo()))
                && this.state == that.state()
                && this.departure.equals(that.departure())
                && this.arrival.equals(that.arrival())
                && this.producer.equals(that.producer())
                && this.product.equals(that.product())
                && (this.transportId == null ? that.transportId() == null : this.transportId.equals(that.transportId()))
                && this.transportInformation.equals(that.transportInformation())
                && this.transportReplacement.equals(that.transportReplacement())
                && this.isCanceled == that.isCanceled()
                && this.isNightTrainEarlyBoarding == that.isNightTrainEarlyBoarding()
                && this.isNightTrainLateDeboarding == that.isNightTrainLateDeboarding()
                && this.travelMethod.equals(that.travelMethod())
                && (this.serviceBrandName == null ? that.serviceBrandName() == null : this.serviceBrandName.equals(that.serviceBrandName()))
                && (this.seatmapTrain == null ? that.seatmapTrain() == null : this.seatmapTrain.equals(that.seatmapTrain()))
                && (this.seatmapBlockedSeats == null ? that.seatmapBlockedSeats() == null : this.seatmapBlockedSeats.equals(that.seatmapBlockedSeats()))
                && (this.trainTimetableKey == null ? that.trainTimetableKey() == null : this.trainTimetableKey.equals(that.trainTimetableKey()))
                && this.actions.equals(that.actions())
                && this.tickets.equals(that.tickets())
                && this.ticketsKey.equals(that.ticketsKey());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each property multiplies by 1000003 and XORs in that property's
        // hash, letting int overflow wrap. The order of properties is the same as in equals, so
        // equal objects give equal hashes.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= serviceGroupKey.hashCode();
        h$ *= 1000003;
        // A null optional property contributes 0, which matches equals treating two nulls as
        // equal.
        h$ ^= (minutesLeft == null) ? 0 : minutesLeft.hashCode();
        h$ *= 1000003;
        // 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
        h$ ^= isTomorrow ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= isWaitingForDeparture ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= hasRemarks ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= (whereToStandInfo == null) ? 0 : whereToStandInfo.hashCode();
        h$ *= 1000003;
        h$ ^= state;
        h$ *= 1000003;
        h$ ^= departure.hashCode();
        h$ *= 1000003;
        h$ ^= arrival.hashCode();
        h$ *= 1000003;
        h$ ^= producer.hashCode();
        h$ *= 1000003;
        h$ ^= product.hashCode();
        h$ *= 1000003;
        h$ ^= (transportId == null) ? 0 : transportId.hashCode();
        h$ *= 1000003;
        h$ ^= transportInformation.hashCode();
        h$ *= 1000003;
        h$ ^= transportReplacement.hashCode();
        h$ *= 1000003;
        h$ ^= isCanceled ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= isNightTrainEarlyBoarding ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= isNightTrainLateDeboarding ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= travelMethod.hashCode();
        h$ *= 1000003;
        h$ ^= (serviceBrandName == null) ? 0 : serviceBrandName.hashCode();
        h$ *= 1000003;
        h$ ^= (seatmapTrain == null) ? 0 : seatmapTrain.hashCode();
        h$ *= 1000003;
        h$ ^= (seatmapBlockedSeats == null) ? 0 : seatmapBlockedSeats.hashCode();
        h$ *= 1000003;
        h$ ^= (trainTimetableKey == null) ? 0 : trainTimetableKey.hashCode();
        h$ *= 1000003;
        h$ ^= actions.hashCode();
        h$ *= 1000003;
        h$ ^= tickets.hashCode();
        h$ *= 1000003;
        h$ ^= ticketsKey.hashCode();
        return h$;
    }

    /**
     * Accumulates property values across chained setter calls, each of which returns this. Calling
     * a setter again overwrites the earlier value.
     */
    static final class Builder extends SegmentInfo.Builder {
        private ServiceGroupElementKey serviceGroupKey;
        private Integer minutesLeft;
        /**
         * Boolean and Integer here, rather than boolean and int, so that "never set" (null) can be
         * told apart from false or 0 when autoBuild checks what is missing.
         */
        private Boolean isTomorrow;
        private Boolean isWaitingForDeparture;
        private Boolean hasRemarks;
        private WhereToStandInfo whereToStandInfo;
        private Integer state;
        private SimpleStop departure;
        private SimpleStop arrival;
        private SimpleKeyValue producer;
        private SimpleKeyValue product;
        private String transportId;
        private TransportInformation transportInformation;
        private TransportReplacement transportReplacement;
        private Boolean isCanceled;
        private Boolean isNightTrainEarlyBoarding;
        private Boolean isNightTrainLateDeboarding;
        private SimpleKeyValue travelMethod;
        private String serviceBrandName;
        private SeatmapTrain seatmapTrain;
        private TransportBlockedSeats seatmapBlockedSeats;
        private TrainTimetableKey trainTimetableKey;
        private ImmutableSet<SegmentAction> actions;
        private ImmutableList<SimpleTicket> tickets;
        private TicketsKey ticketsKey;

        /**
         * Rejects null right away with a message naming the property, so the failure points at the
         * bad call rather than at autoBuild.
         */
        @Override
        public SegmentInfo.Builder serviceGroupKey(ServiceGroupElementKey serviceGroupKey) {
            if (serviceGroupKey == null) {
                throw new NullPointerException("Null serviceGroupKey");
            }
            this.serviceGroupKey = serviceGroupKey;
            return this;
        }

        /**
         * Nullable setters store whatever they are given, including null, and autoBuild never
         * lists these properties as missing.
         */
        @Override
        public SegmentInfo.Builder minutesLeft(@Nullable Integer minutesLeft) {
            this.minutesLeft = minutesLeft;
            return this;
        }

        @Override
        public SegmentInfo.Builder isTomorrow(boolean isTomorrow) {
            // The primitive argument is autoboxed into the Boolean field, so once any value has
            // been set the property counts as present.
            this.isTomorrow = isTomorrow;
            return this;
        }

        @Override
        public SegmentInfo.Builder isWaitingForDeparture(boolean isWaitingForDeparture) {
            this.isWaitingForDeparture = isWaitingForDeparture;
            return this;
        }

        @Override
        public SegmentInfo.Builder hasRemarks(boolean hasRemarks) {
            this.hasRemarks = hasRemarks;
            return this;
        }

        @Override
        public SegmentInfo.Builder whereToStandInfo(@Nullable WhereToStandInfo whereToStandInfo) {
            this.whereToStandInfo = whereToStandInfo;
            return this;
        }

        @Override
        public SegmentInfo.Builder state(int state) {
            this.state = state;
            return this;
        }

        @Override
        public SegmentInfo.Builder departure(SimpleStop departure) {
            if (departure == null) {
                throw new NullPointerException("Null departure");
            }
            this.departure = departure;
            return this;
        }

        @Override
        public SegmentInfo.Builder arrival(SimpleStop arrival) {
            if (arrival == null) {
                throw new NullPointerException("Null arrival");
            }
            this.arrival = arrival;
            return this;
        }

        @Override
        public SegmentInfo.Builder producer(SimpleKeyValue producer) {
            if (producer == null) {
                throw new NullPointerException("Null producer");
            }
            this.producer = producer;
            return this;
        }

        @Override
        public SegmentInfo.Builder product(SimpleKeyValue product) {
            if (product == null) {
                throw new NullPointerException("Null product");
            }
            this.product = product;
            return this;
        }

        @Override
        public SegmentInfo.Builder transportId(@Nullable String transportId) {
            this.transportId = transportId;
            return this;
        }

        @Override
        public SegmentInfo.Builder transportInformation(TransportInformation transportInformation) {
            if (transportInformation == null) {
                throw new NullPointerException("Null transportInformation");
            }
            this.transportInformation = transportInformation;
            return this;
        }

        @Override
        public SegmentInfo.Builder transportReplacement(TransportReplacement transportReplacement) {
            if (transportReplacement == null) {
                throw new NullPointerException("Null transportReplacement");
            }
            this.transportReplacement = transportReplacement;
            return this;
        }

        @Override
        public SegmentInfo.Builder isCanceled(boolean isCanceled) {
            this.isCanceled = isCanceled;
            return this;
        }

        @Override
        public SegmentInfo.Builder isNightTrainEarlyBoarding(boolean isNightTrainEarlyBoarding) {
            this.isNightTrainEarlyBoarding = isNightTrainEarlyBoarding;
            return this;
        }

        @Override
        public SegmentInfo.Builder isNightTrainLateDeboarding(boolean isNightTrainLateDeboarding) {
            this.isNightTrainLateDeboarding = isNightTrainLateDeboarding;
            return this;
        }

        @Override
        public SegmentInfo.Builder travelMethod(SimpleKeyValue travelMethod) {
            if (travelMethod == null) {
                throw new NullPointerException("Null travelMethod");
            }
            this.travelMethod = travelMethod;
            return this;
        }

        @Override
        public SegmentInfo.Builder serviceBrandName(@Nullable String serviceBrandName) {
            this.serviceBrandName = serviceBrandName;
            return this;
        }

        @Override
        public SegmentInfo.Builder seatmapTrain(@Nullable SeatmapTrain seatmapTrain) {
            this.seatmapTrain = seatmapTrain;
            return this;
        }

        @Override
        public SegmentInfo.Builder seatmapBlockedSeats(@Nullable TransportBlockedSeats seatmapBlockedSeats) {
            this.seatmapBlockedSeats = seatmapBlockedSeats;
            return this;
        }

        @Override
        public SegmentInfo.Builder trainTimetableKey(@Nullable TrainTimetableKey trainTimetableKey) {
            this.trainTimetableKey = trainTimetableKey;
            return this;
        }

        /**
         * The null check comes before ImmutableSet.copyOf, so a null set fails with the
         * property-named message and the stored field always holds an ImmutableSet.
         */
        @Override
        public SegmentInfo.Builder actions(Set<SegmentAction> actions) {
            if (actions == null) {
                throw new NullPointerException("Null actions");
            }
            this.actions = ImmutableSet.copyOf(actions);
            return this;
        }

        /**
         * List counterpart of actions: null is rejected first, then the list is stored as an
         * ImmutableList built by ImmutableList.copyOf, keeping element order.
         */
        @Override
        public SegmentInfo.Builder tickets(List<SimpleTicket> tickets) {
            if (tickets == null) {
                throw new NullPointerException("Null tickets");
            }
            this.tickets = ImmutableList.copyOf(tickets);
            return this;
        }

        @Override
        public SegmentInfo.Builder ticketsKey(TicketsKey ticketsKey) {
            if (ticketsKey == null) {
                throw new NullPointerException("Null ticketsKey");
            }
            this.ticketsKey = ticketsKey;
            return this;
        }

        @Override
        public SegmentInfo autoBuild() {
            // Collects the name of every unset required property rather than stopping at the
            // first. For example, if departure and tickets were never set, the exception reads
            // "Missing required properties: departure tickets".
            String missing = "";
            if (this.serviceGroupKey == null) {
                missing += " serviceGroupKey";
            }
            if (this.isTomorrow == null) {
                missing += " isTomorrow";
            }
            if (this.isWaitingForDeparture == null) {
                missing += " isWaitingForDeparture";
            }
            if (this.hasRemarks == null) {
                missing += " hasRemarks";
            }
            if (this.state == null) {
                missing += " state";
            }
            if (this.departure == null) {
                missing += " departure";
            }
            if (this.arrival == null) {
                missing += " arrival";
            }
            if (this.producer == null) {
                missing += " producer";
            }
            if (this.product == null) {
                missing += " product";
            }
            if (this.transportInformation == null) {
                missing += " transportInformation";
            }
            if (this.transportReplacement == null) {
                missing += " transportReplacement";
            }
            if (this.isCanceled == null) {
                missing += " isCanceled";
            }
            if (this.isNightTrainEarlyBoarding == null) {
                missing += " isNightTrainEarlyBoarding";
            }
            if (this.isNightTrainLateDeboarding == null) {
                missing += " isNightTrainLateDeboarding";
            }
            if (this.travelMethod == null) {
                missing += " travelMethod";
            }
            if (this.actions == null) {
                missing += " actions";
            }
            if (this.tickets == null) {
                missing += " tickets";
            }
            if (this.ticketsKey == null) {
                missing += " ticketsKey";
            }
            // An empty string means that all 18 checks passed. The optional properties never add
            // to it.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Each Boolean and Integer field is unboxed into the constructor's primitive
            // parameters, and none of them can be null at this point because the checks above
            // would have thrown.
            return new AutoValue_SegmentInfo(
                this.serviceGroupKey,
                this.minutesLeft,
                this.isTomorrow,
                this.isWaitingForDeparture,
                this.hasRemarks,
                this.whereToStandInfo,
                this.state,
                this.departure,
                this.arrival,
                this.producer,
                this.product,
                this.transportId,
                this.transportInformation,
                this.transportReplacement,
                this.isCanceled,
                this.isNightTrainEarlyBoarding,
                this.isNightTrainLateDeboarding,
                this.travelMethod,
                this.serviceBrandName,
                this.seatmapTrain,
                this.seatmapBlockedSeats,
                this.trainTimetableKey,
                this.actions,
                this.tickets,
                this.ticketsKey);
        }
    }

}
