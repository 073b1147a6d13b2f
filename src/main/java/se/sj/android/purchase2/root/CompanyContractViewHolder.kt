// Stand-in written from its users (the purchase2/root adapter/screens that name it): a list row holder of purchase2/root (the source file is missing).
package se.sj.android.purchase2.root

import android.view.View
import se.sj.android.R
import se.sj.android.databinding.ItemPurchase2CompanyContractBinding

internal class CompanyContractViewHolder(itemView: View) : PurchaseJourneyRootViewHolder(itemView) {
    private val binding = ItemPurchase2CompanyContractBinding.bind(itemView)

    override val clickableView: View
        get() = binding.companyContract

    fun bind(item: CompanyContractItem) {
        val contract = item.selectedCompanyContract
        binding.companyContractTitle.setText(R.string.purchase_companyContract_label)
        binding.companyContractName.text = contract?.companyName
            ?: itemView.context.getString(R.string.purchase_noCompanyContractSelected_label)
    }
}
