package se.sj.android.api.objects;

import se.sj.android.annotations.JsonExclude;
import se.sj.android.purchase.Traveller;

/**
 * The ContactInformation object, holding user information and contact details.
 */
public class ContactInformation extends AbsObject {

	public Name personName;
	public String phoneNumber;
	/** If false, personName fields should be non-editable */
	@JsonExclude
	public boolean canChangeName = true;
	public String email;

	public ContactInformation() {}

	/**
	 * Throws if customer or customer.name is null; the name is copied into a new Name.
	 */
	public ContactInformation(Customer customer) {
		this.personName = new Name(customer.name);
		this.email = customer.email;
		this.phoneNumber = customer.getPreferredPhoneNumber();
		// The name can only be edited while it is incomplete.
		canChangeName = !this.personName.isComplete();
	}

	/**
	 * The name is copied into a new Name, so later edits to the caller's Name object do not reach
	 * this one; canChangeName stays true.
	 */
	public ContactInformation(Name personName, String email, String phoneNumber) {
		this.personName = new Name(personName);
		this.email = email;
		this.phoneNumber = phoneNumber;
	}

	public ContactInformation(Traveller traveller) {
		this(traveller.name(), traveller.getEmail(), traveller.getPhoneNumber());
	}
}
