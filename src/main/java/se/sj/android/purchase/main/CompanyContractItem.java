/*
 * Diff-list item holding the company contracts on offer and the one selected.
 */
package se.sj.android.purchase.main;

import com.melsanor.apputils.appcompat.util.DiffUtilComparable;

import java.util.List;

import se.sj.android.purchase.journey.main.QualifiedCompanyContract;
import se.sj.android.util.CompareUtils;

/**
 * List item holding the available company contracts and the selected one.
 */
public class CompanyContractItem implements DiffUtilComparable<CompanyContractItem> {

    public final QualifiedCompanyContract selectedCompanyContract;
    /**
     * Not final, unlike the selection, so it can be reassigned after construction.
     */
    public List<QualifiedCompanyContract> companyContracts;

    public CompanyContractItem(List<QualifiedCompanyContract> companyContracts,
                               QualifiedCompanyContract companyContract) {
        this.companyContracts = companyContracts;
        selectedCompanyContract = companyContract;
    }

    @Override
    public boolean isSameItem(CompanyContractItem other) {
        // Any two instances count as the same item, so a change shows up as a content update.
        return true;
    }

    @Override
    public boolean hasSameContents(CompanyContractItem other) {
        // Contents match only if both the contract lists and the selected contract compare equal
        // through CompareUtils.
        return CompareUtils.equals(companyContracts, other.companyContracts) &&
                CompareUtils.equals(selectedCompanyContract, other.selectedCompanyContract);
    }
}
