/*
 * Wraps a single required orderId string. Null is rejected at construction, and equality, hashing
 * and text output all depend on orderId alone.
 */
package se.sj.android.intravelmode.models;

final class AutoValue_ShowETicketAction extends ShowETicketAction {

    private final String orderId;

    AutoValue_ShowETicketAction(String orderId) {
        // Failing here keeps orderId non-null, so equals and hashCode can call its methods without
        // null checks.
        if (orderId == null) {
            throw new NullPointerException("Null orderId");
        }
        this.orderId = orderId;
    }

    @Override
    public String orderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "ShowETicketAction{"
            + "orderId=" + orderId
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ShowETicketAction) {
            ShowETicketAction that = (ShowETicketAction) o;
            return this.orderId.equals(that.orderId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Gives 1000003 XOR orderId.hashCode(), the same multiply-then-XOR step used for every
        // property in SegmentInfo.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= orderId.hashCode();
        return h$;
    }

}
