/*
 * Empty model implementation, constructor-injectable for ContactModule's binding.
 */
package se.sj.android.features.help.contact

import javax.inject.Inject

class ContactModelImpl @Inject constructor() : ContactModel
