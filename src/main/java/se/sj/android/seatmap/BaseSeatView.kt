/*
 * Base view that draws a single seat and keeps the seat it represents.
 */
package se.sj.android.seatmap

import android.content.Context
import com.melsanor.apputils.appcompat.ui.DrawableContainerView

internal abstract class BaseSeatView(context: Context, val seat: SeatmapResource.Seat) : DrawableContainerView(context)
