/*
 * Model type for the rating screen; it adds no members.
 */
package se.sj.android.features.about.rating

import com.melsanor.apputils.common.mvp.PresenterModel

interface RatingModel : PresenterModel
