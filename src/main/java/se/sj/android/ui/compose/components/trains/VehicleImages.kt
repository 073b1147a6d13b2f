package se.sj.android.ui.compose.components.trains

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.ui.compose.components.SJPreview

/**
 * Display images for the vehicles in a train composition. If the composition has more than one
 * vehicle, [forceStartGradient] can be used to indicate that there are more vehicles in this
 * direction.
 */
@Composable
fun VehicleImages(
	modifier: Modifier = Modifier,
	states: List<VehicleImageState>,
	forceStartGradient: Boolean = false,
	width: Dp = 120.dp,
) {
	VehicleImagesLayout(
		modifier = modifier,
		width = width,
	) {
		states.forEachIndexed { index, state ->
			VehicleImage(
				modifier = Modifier.height(36.dp),
				state = state,
				// Every vehicle after the first fades in at its start. The first one has no
				// vehicle before it, so it only fades when forced.
				forceStartGradient = (index != 0) || forceStartGradient,
			)
		}
	}
}

@Composable
private fun VehicleImagesLayout(
	modifier: Modifier = Modifier,
	width: Dp = 80.dp,
	content: @Composable () -> Unit,
) {
	// Remembered per width, so the policy and its toPx conversions only change when width changes.
	val measurePolicy = remember(width) {
		MeasurePolicy { measurables, constraints ->
			val measuredConstraints = if (measurables.size <= 1) {
				constraints
			} else if (
				!constraints.hasBoundedWidth ||
				measurables.size * width.toPx() < constraints.maxWidth
			) {
				// Only maxWidth changes, so a child may still measure narrower than the fixed
				// width.
				constraints.copy(
					maxWidth = width.toPx().toInt(),
				)
			} else {
				// Integer division drops the remainder, so the total width can fall a few pixels
				// short of maxWidth.
				constraints.copy(
					maxWidth = constraints.maxWidth / measurables.size,
				)
			}
			val placeables = measurables.map { it.measure(measuredConstraints) }
			val layoutWidth = placeables.sumOf { it.width }
			val layoutHeight = placeables.maxOfOrNull { it.measuredHeight } ?: 0
			// Layout height is the tallest vehicle, or 0 when there are no vehicles. Zero children
			// also make sumOf give width 0.
			layout(layoutWidth, layoutHeight) {
				var xPosition = 0
				placeables.forEach { placeable ->
					placeable.placeRelative(
						x = xPosition,
						// All vehicles are of different height.
						// They should be given space according to width, but they should
						// stack "on the floor" - so bottom aligned.
						y = layoutHeight - placeable.height,
					)
					// Vehicles sit edge to edge in list order, with no gap; placeRelative mirrors
					// the order in right-to-left layouts.
					xPosition += placeable.width
				}
			}
		}
	}
	Layout(
		content = content,
		modifier = modifier,
		measurePolicy = measurePolicy,
	)
}

@Composable
fun VehicleImage(
	modifier: Modifier = Modifier,
	height: Dp = 36.dp,
	name: String = "SJHIGH",
	state: VehicleImageState,
	/**
	 * Forcing the start gradient means that we want to indicate that the vehicle is on a longer
	 * train, and we need to fade out the beginning of the image
	 */
	forceStartGradient: Boolean = false,
	scale: ContentScale = ContentScale.Crop,
) {
	// CenterEnd with Crop keeps the end of the image in view and cuts off the start, the side the
	// gradient fades.
	Image(
		painter = painterResource(id = state.vehicleImageResId),
		contentDescription = null,
		modifier = modifier
			.height(height)
			.graphicsLayer {
				// Force offscreen rendering, required for the non-src blend below.
				alpha = 0.99f
			}
			.drawWithContent {
				// The gradient must be drawn after the content, or DstIn has nothing to mask.
				drawContent()
				if (forceStartGradient) {
					// DstIn keeps the image only where the brush is opaque. The first 48dp fade
					// from transparent to full. The stop is divided by width because gradient
					// stops are fractions. Example: on a 120dp image the stop is 0.4. On an image
					// narrower than 48dp the stop goes past 1 and the image never reaches full
					// opacity.
					drawRect(
						brush = Brush.horizontalGradient(
							0.dp.toPx() to Color.Transparent,
							48.dp.toPx() / size.width to Color.Black,
						),
						blendMode = BlendMode.DstIn,
					)
				}
			},
		alignment = Alignment.CenterEnd,
		contentScale = scale,
	)
}

@Composable
fun productName(
	method: TransportMethod?,
	serviceTypeName: String,
	serviceBrandName: String?,
	serviceName: String,
): String {
	val stringBuilder = StringBuilder()
	val methodName = method?.presentableName()
	// The type name and separator are always written first, even when both later parts are
	// missing.
	stringBuilder.append("$serviceTypeName, ")
	if (serviceBrandName != null) {
		stringBuilder.append("$serviceBrandName, ")
	}
	if (serviceName.isNotBlank()) {
		if (methodName != null) {
			stringBuilder.append("$methodName $serviceName")
		} else {
			stringBuilder.append(serviceName)
		}
	} else {
		// A blank serviceName falls back to the method name alone. If that is also null,
		// StringBuilder appends the text "null".
		stringBuilder.append(methodName)
	}
	return stringBuilder.toString()
}

/**
 * Same assembly as the composable overload, but it takes Resources, so it can be called outside
 * composition. It uses the enum constant name for the service type.
 */
fun productName(
	resources: Resources,
	transportMethod: TransportMethod?,
	serviceType: ServiceType,
	serviceBrandName: String?,
	serviceName: String,
): String {
	val stringBuilder = StringBuilder()
	val methodName = transportMethod?.presentableName(resources)
	stringBuilder.append("${serviceType.name}, ")
	if (serviceBrandName != null) {
		stringBuilder.append("$serviceBrandName, ")
	}
	if (serviceName.isNotBlank()) {
		if (methodName != null) {
			stringBuilder.append("$methodName $serviceName")
		} else {
			stringBuilder.append(serviceName)
		}
	} else {
		stringBuilder.append(methodName)
	}
	return stringBuilder.toString()
}

@Preview
@Composable
private fun OneTrainImagePreview() {
	SJPreview {
		VehicleImages(
			states = listOf(VehicleImageState.REG),
		)
	}
}

@Preview
@Composable
private fun TwoTrainsImagePreview() {
	SJPreview {
		VehicleImages(
			states = listOf(VehicleImageState.REG, VehicleImageState.SJHIGH),
		)
	}
}

@Preview
@Composable
private fun FourTrainsImagePreview() {
	SJPreview {
		VehicleImages(
			states = listOf(
				VehicleImageState.REG,
				VehicleImageState.SJHIGH,
				VehicleImageState.IC,
				VehicleImageState.REG,
			),
		)
	}
}

@Preview
@Composable
private fun EightTrainsImagePreview() {
	SJPreview {
		VehicleImages(
			states = listOf(
				VehicleImageState.REG,
				VehicleImageState.SJHIGH,
				VehicleImageState.IC,
				VehicleImageState.REG,
				VehicleImageState.SJHIGH,
				VehicleImageState.IC,
				VehicleImageState.REG,
				VehicleImageState.REG,
			),
		)
	}
}

@Preview
@Composable
private fun SJHIGHTrainImagePreview() {
	SJPreview {
		VehicleImage(
			Modifier,
			state = VehicleImageState.SJHIGH,
		)
	}
}

@Preview
@Composable
private fun SJREGTrainImagePreview() {
	SJPreview {
		VehicleImage(
			Modifier,
			state = VehicleImageState.REG,
		)
	}
}

@Preview
@Composable
private fun SJICTrainImagePreview() {
	SJPreview {
		VehicleImage(
			Modifier,
			state = VehicleImageState.IC,
		)
	}
}

@Preview
@Composable
private fun UNKNOWNTrainImagePreview() {
	SJPreview {
		VehicleImage(
			Modifier,
			state = VehicleImageState.UNKNOWN,
		)
	}
}

@Preview
@Composable
private fun AllTrainsImagePreview() {
	SJPreview {
		Column {
			VehicleImage(Modifier, state = VehicleImageState.SJHIGH)
			VehicleImage(Modifier, state = VehicleImageState.REG)
			VehicleImage(Modifier, state = VehicleImageState.IC)
			VehicleImage(Modifier, state = VehicleImageState.UNKNOWN)
		}
	}
}
