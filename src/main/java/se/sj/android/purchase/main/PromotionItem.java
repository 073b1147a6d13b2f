/*
 * Wraps a promotion code for comparison through DiffUtilComparable.
 */
package se.sj.android.purchase.main;

import com.melsanor.apputils.appcompat.util.DiffUtilComparable;

import se.sj.android.util.CompareUtils;

public class PromotionItem implements DiffUtilComparable<PromotionItem>{

    public final String promotionCode;

    public PromotionItem( String promotionCode ) {
        this.promotionCode = promotionCode;
    }

    /**
     * Any two PromotionItem instances count as the same item, so only hasSameContents tells them
     * apart, by comparing their promotion codes.
     */
    @Override
    public boolean isSameItem( PromotionItem other ) {
        return true;
    }

    @Override
    public boolean hasSameContents( PromotionItem other ) {
        return CompareUtils.equals(promotionCode, other.promotionCode);
    }
}
