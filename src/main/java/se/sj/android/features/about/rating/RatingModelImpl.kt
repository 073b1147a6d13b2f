/*
 * Model implementation with no body, injectable so RatingModule can bind it.
 */
package se.sj.android.features.about.rating

import javax.inject.Inject

class RatingModelImpl @Inject constructor() : RatingModel
