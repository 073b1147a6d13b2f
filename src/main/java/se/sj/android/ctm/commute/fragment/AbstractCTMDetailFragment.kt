// Written from its subclasses: the base of the commute card's parts, which read the activity's commute model.
package se.sj.android.ctm.commute.fragment

import se.sj.android.ui.BaseFragment

abstract class AbstractCTMDetailFragment : BaseFragment()
