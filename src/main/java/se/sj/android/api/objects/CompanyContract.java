package se.sj.android.api.objects;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * A company's contracts that a customer may travel on, with the references an invoice to the
 * company needs.
 */
public class CompanyContract extends AbsObject {

	public ReferenceInformation referenceInformation;
	public BasicObject company;
	public LocalDate validFrom;
	public List<BasicObject> contracts;
	public LocalDate validTo;

	public CompanyContract() {
	}

	/**
	 * Valid today; a missing start or end date leaves that side open.
	 */
	public boolean isValid() {
		LocalDate today = LocalDate.now();
		return (validFrom == null || !today.isBefore(validFrom)) && (validTo == null || !today.isAfter(validTo));
	}

	public static class ReferenceInformation extends AbsObject {
		public String invoiceReference;
		public String projectNumber;
		public String freeText;
		public String department;
		public String employeeNumber;

		public ReferenceInformation() {
		}
	}
}
