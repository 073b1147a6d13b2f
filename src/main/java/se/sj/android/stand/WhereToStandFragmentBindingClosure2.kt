package se.sj.android.stand

import android.view.View
import se.sj.android.databinding.FragmentWhereToStandModalBinding

// Binds the modal layout's views for WhereToStandFragment's view binding delegate.
internal object WhereToStandFragmentBindingClosure2 : (View) -> FragmentWhereToStandModalBinding {
    /**
     * Only binds views already inflated from the modal layout; it does not inflate, so the view
     * must come from that layout.
     */
    override fun invoke(view: View): FragmentWhereToStandModalBinding {
        return FragmentWhereToStandModalBinding.bind(view)
    }
}
