/*
 * Shows a full-screen crop editor around a CropImageView and reports the outcome through
 * callbacks. ImageCroppingScreen creates and configures the view, then hands it to CroppingScreen,
 * which places it under a top bar with back and done buttons. Done registers a completion
 * listener, calls onPreFinish and starts the asynchronous crop. The listener later wraps the
 * result and passes it to onFinish, while back calls onCancel.
 */
package se.sj.android.shared.util.imagecropper

import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.updateLayoutParams
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

@Composable
fun ImageCroppingScreen(
    inputSource: Uri,
    inputOptions: CropImageOptions,
    onPreFinish: () -> Unit,
    onFinish: (CropImage.ActivityResult) -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    // remember with no keys keeps this one view for the life of the composition, so the image load
    // and options are applied once.
    val cropImageView = remember {
        CropImageView(context).apply {
            setImageUriAsync(inputSource)
            setImageCropOptions(inputOptions)
        }
    }
    // The listener must be set before croppedImageAsync runs, because the crop result reaches only
    // that listener; each confirm click replaces the previous one.
    CroppingScreen(
        cropView = cropImageView,
        onConfirmClick = {
            cropImageView.setOnCropImageCompleteListener { _, result ->
                val croppedUriImageResult = CropImage.ActivityResult(
                    result.originalUri,
                    result.uriContent,
                    result.error,
                    result.cropPoints,
                    result.cropRect,
                    result.rotation,
                    result.wholeImageRect,
                    result.sampleSize,
                )
                // The fields are passed by position, so their order must match the ActivityResult
                // constructor.
                onFinish(croppedUriImageResult)
            }
            onPreFinish()
            cropImageView.croppedImageAsync()
        },
        onCancelClick = { onCancel() },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CroppingScreen(
    cropView: CropImageView,
    onConfirmClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Cropping") },
                navigationIcon = {
                    IconButton(onClick = onCancelClick) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = onConfirmClick) {
                        Icon(imageVector = Icons.Filled.Done, contentDescription = null)
                    }
                },
            )
        },
    ) { paddingValues ->
        BoxWithConstraints(Modifier.fillMaxSize().padding(paddingValues)) {
            // Converts the box's maximum size from dp to whole pixels; at density 2.0, 360.dp by
            // 640.dp becomes 720 by 1280.
            val (widthPx, heightPx) = with(LocalDensity.current) {
                maxWidth.roundToPx() to maxHeight.roundToPx()
            }
            // factory returns the remembered view instead of building one, and update gives it
            // exact pixel layout params so it fills the padded area.
            AndroidView(
                factory = { cropView },
                update = {
                    it.updateLayoutParams {
                        width = widthPx
                        height = heightPx
                    }
                },
            )
        }
    }
}
