/*
 * Contract a hosting activity implements so wizard fragments can set its header.
 */
package se.sj.android.ctm.wizard.base

interface IWizardActivity {

    fun setHeader(header: String)

}
