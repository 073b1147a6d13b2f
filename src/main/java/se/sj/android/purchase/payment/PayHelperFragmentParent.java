/*
 * Interface for a host that exposes its AbsBookPresenter to helper fragments.
 */
package se.sj.android.purchase.payment;

import se.sj.android.purchase.journey.book.AbsBookPresenter;

public interface PayHelperFragmentParent {
    AbsBookPresenter getPresenter();
}
