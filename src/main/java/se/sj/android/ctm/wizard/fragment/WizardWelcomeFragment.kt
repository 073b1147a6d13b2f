// Written from CTMSettingsWizardActivity, which opens it as the wizard's first step (the source file is missing).
package se.sj.android.ctm.wizard.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import se.sj.android.R
import se.sj.android.ctm.wizard.base.AbstractWizardFragment

/**
 * First wizard step: tells the user what the commute settings are for.
 */
class WizardWelcomeFragment : AbstractWizardFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_wizard_welcome, container, false)

    override fun onResume() {
        super.onResume()
        setHeader(R.string.wizard_welcome_title)
    }

    companion object {
        @JvmStatic
        fun newInstance(): WizardWelcomeFragment = WizardWelcomeFragment()
    }
}
