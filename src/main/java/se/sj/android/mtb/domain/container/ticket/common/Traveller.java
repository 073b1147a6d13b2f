/*
 * Value object for a ticket's traveller that holds a display name and a customer id. Both are
 * checked through ObjectHelper when it is built, and equality and hashing use both fields.
 */
package se.sj.android.mtb.domain.container.ticket.common;

import java.util.Objects;

import se.sj.android.mtb.util.ObjectHelper;

/**
 * A traveller for a ticket.
 *
 * Mandatory - name, customerId
 *
 */
public class Traveller {

    private String name;
    private String customerId;

    /**
     * Joins the parts with one space, so "A" and "B" give "A B". A null part becomes the text
     * "null", so the name check still sees a non-empty string.
     */
    public Traveller(String firstName, String lastName, String customerId) {
        this(firstName + " " + lastName, customerId);
    }

    public Traveller(String name, String customerId) {
        this.name = name;
        this.customerId = customerId;

        ObjectHelper.checkStringParameter(name, "name");
        ObjectHelper.checkParameter(customerId, "customerId");
    }

    public String getName() {
        return name;
    }

    public String getCustomerId() {
        return customerId;
    }

    @Override
    public boolean equals(Object object) {
        return (object != null) && (object instanceof Traveller) && (equalsHelper((Traveller) object));
    }

    /**
     * Two travellers with the same customer id but differently spelled names are not equal.
     */
    private boolean equalsHelper(Traveller o) {
        return Objects.equals(getCustomerId(), o.getCustomerId()) &&
            Objects.equals(getName(), o.getName());
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("Traveller:{");
        sb.append("name=" + getName() + ", ");
        sb.append("customerId=" + getCustomerId() + "}");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, customerId);
    }
}
