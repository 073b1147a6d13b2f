/*
 * The person a ticket belongs to, held as a single name and a customer id; two travellers are
 * equal when both match.
 */
package se.prineza.x2ab.mtb.domain.container.ticket.common;

import java.util.Objects;

import se.prineza.x2ab.mtb.util.ObjectHelper;

public class Traveller {
    
    private String name;
    private String customerId;
    
    public Traveller(String firstname, String surname, String customerId) {
        
        // Joins the parts with one space, so "X" and "Y" give the name "X Y", which is then
        // checked like any other name.
        this(firstname + " " + surname, customerId);
    }
    
    public Traveller(String name, String customerId) {
        
        this.name = name;
        this.customerId = customerId;
        
        ObjectHelper.checkStringParameter(name, "name");
        // customerId goes through checkParameter, not the checkStringParameter used for the name.
        ObjectHelper.checkParameter(customerId, "customerId");
    }

    public String getName() {
        return name;
    }

    public String getCustomerId() {
        return customerId;
    }
    
    @Override
    public boolean equals(Object o) {
        
        boolean result = false;
        
        if (o != null && o instanceof Traveller) {
            result = equalsHelper((Traveller)o);
        }
        
        return result;
    }

    private boolean equalsHelper(Traveller traveller) {
        
        // equals and hashCode use the same two fields, so equal travellers hash alike.
        return  Objects.equals(getCustomerId(), traveller.getCustomerId()) &&
                Objects.equals(getName(), traveller.getName());
    }

    @Override
    public String toString() {
        
        StringBuffer result = new StringBuffer("Traveller:{");
        
        result.append("name" + "=" + getName() + ", ");
        result.append("customerId" + "=" + getCustomerId() + "}");
        
        return result.toString();
    }
    
    @Override
    public int hashCode() {
        
        return Objects.hash(name, customerId);
    }
}
