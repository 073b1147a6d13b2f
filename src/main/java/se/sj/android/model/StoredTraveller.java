/*
 * Plain record of a saved traveller's names, contact details, loyalty card and category, whose
 * lastUsed defaults to the moment the object is created.
 */
package se.sj.android.model;

import org.joda.time.DateTime;

public class StoredTraveller extends Model {
    public String loyaltyCardNumber;

    public DateTime lastUsed = DateTime.now();

    public String firstName;

    public String lastName;

    public String consumerCategoryId;

    public String phoneNumber;

    public String associatedCustomerId;

    public String email;
}
