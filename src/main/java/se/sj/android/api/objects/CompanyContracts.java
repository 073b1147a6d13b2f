/*
 * Holds a list of company contracts and offers iteration plus a filter for the ones currently
 * valid. The package-private constructor lets the parcel reader create an empty instance and then
 * set the list.
 */
package se.sj.android.api.objects;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class CompanyContracts extends AbsObject implements Iterable<CompanyContract> {

	public List<CompanyContract> companyContracts;

	CompanyContracts() {
	}

	public CompanyContracts(List<CompanyContract> companyContracts) {
		this.companyContracts = companyContracts;
	}

	public synchronized List<CompanyContract> getValidCompanyContracts() {
		// Returns a new list, so callers can change it without touching the stored contracts.
		List<CompanyContract> validCompanyContracts = new ArrayList<>(this.companyContracts.size());
		for (CompanyContract companyContract : this.companyContracts) {
			if (companyContract.isValid()) {
				validCompanyContracts.add(companyContract);
			}
		}
		return validCompanyContracts;
	}

	@Override
	public ListIterator<CompanyContract> iterator() {
		// The iterator works on the live list, so its add, set and remove calls change this
		// object.
		return companyContracts.listIterator();
	}
}
