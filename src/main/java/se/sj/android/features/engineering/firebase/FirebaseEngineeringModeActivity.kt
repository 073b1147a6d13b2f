/*
 * Renders a Compose screen from state streamed by the view model. Contents collects that state
 * and, once it carries Firebase info, draws a top bar above the environment section.
 * FirebaseEnvironments shows a row for the requested environment, then a row per instance with its
 * service count, each followed by a row per service. Picks made in the environment picker are
 * passed up as callbacks to the view model's onEnvironmentRequest. The only state the screen keeps
 * itself is the picker's expanded flag.
 */
package se.sj.android.features.engineering.firebase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MiscellaneousServices
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.activity.viewModels
import se.sj.android.features.engineering.firebase.FirebaseEngineeringModeViewModel.Companion.MOCK_FIREBASE_INFO
import se.sj.android.features.engineering.firebase.FirebaseEngineeringModeViewModel.FirebaseInfo
import se.sj.android.features.engineering.firebase.FirebaseEngineeringModeViewModel.State
import se.sj.android.preferences.FirebaseEnvironment
import se.sj.android.ui.compose.theme.SJTheme

/**
 * Displays the Firebase instances and services used by the application, and lets the
 * requested Firebase environment be changed.
 */
class FirebaseEngineeringModeActivity : AppCompatActivity() {

    /**
     * The view model is built lazily by the Factory, which gets this activity. viewModels keeps
     * the same instance across configuration changes.
     */
    private val viewModel: FirebaseEngineeringModeViewModel by viewModels {
        FirebaseEngineeringModeViewModel.Factory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            SJTheme {
                Contents()
            }
        }
    }

    @Composable
    fun Contents() {
        // State() is the value used before the first emission. collectAsStateWithLifecycle pauses
        // collection while the lifecycle is below STARTED.
        val state by viewModel.observeState().collectAsStateWithLifecycle(State())
        state.run {
            // While firebaseInfo is null nothing is composed at all, not even the top bar.
            if (firebaseInfo != null) {
                FirebaseEngineeringMode(firebaseInfo)
            }
        }
    }

    @Preview
    @Composable
    private fun Preview() {
        FirebaseEngineeringMode(MOCK_FIREBASE_INFO)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun FirebaseEngineeringMode(firebaseInfo: FirebaseInfo) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The navigation icon calls onBackPressed, the same path the system back action takes.
            TopAppBar(
                title = { Text("Firebase") },
                navigationIcon = {
                    IconButton(onClick = {
                        onBackPressed()
                    }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )

            // The request only goes to the view model here. The shown requested environment
            // changes only when the view model emits a new state.
            FirebaseEnvironments(
                info = firebaseInfo,
                onEnvironmentRequest = { newEnv ->
                    viewModel.onEnvironmentRequest(newEnv)
                }
            )
        }
    }

    /**
     * The defaults let it be called with no arguments. With a null callback, a pick only collapses
     * the picker.
     */
    @Composable
    private fun FirebaseEnvironments(
        info: FirebaseInfo = MOCK_FIREBASE_INFO,
        onEnvironmentRequest: ((FirebaseEnvironment) -> Unit)? = null
    ) {
        // The wrapper turns the nullable callback into the non-null function RequestedEnvironment
        // needs. A null callback makes it a no-op.
        RequestedEnvironment(
            environment = info.requestedEnvironment,
            onEnvironmentRequest = { newEnv -> onEnvironmentRequest?.invoke(newEnv) }
        )
        // Instance rows use indent = true and breakin = false. The icon sits at the 6% guideline
        // in the onSurface tint, the label spans 12% to 80%, and the service count fills the
        // column from 80% to the end. For example, an instance with 3 services shows "3" at the
        // right.
        info.instances.forEach { instance ->
            Label(
                icon = Icons.Filled.Cloud,
                text = instance.label,
                content = {
                    Text(text = instance.services.size.toString())
                },
                indent = true,
                breakin = false
            )
            // Service rows use breakin = true, so the label starts at the parent's start. The
            // default content {} is not null, so an empty Column is still laid out from the 6%
            // guideline to the end.
            instance.services.forEach { service ->
                Label(
                    icon = Icons.Filled.MiscellaneousServices,
                    text = service.label,
                    breakin = true
                )
            }
        }
    }

    @Composable
    private fun RequestedEnvironment(
        environment: FirebaseEnvironment,
        onEnvironmentRequest: (FirebaseEnvironment) -> Unit
    ) {
        // Held with remember, so a configuration change recreates the activity and the picker
        // starts collapsed again.
        var expanded by remember { mutableStateOf(false) }
        // The list order sets the top-to-bottom order of the picker's buttons.
        val environments = listOf(
            FirebaseEnvironment.Default,
            FirebaseEnvironment.Development,
            FirebaseEnvironment.Production
        )

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            val (iconRef, textRef, changeRef, selectRef) = createRefs()
            // At 80% of the width, it splits the environment name from the button or picker
            // column.
            val guideline = createGuidelineFromStart(0.80f)

            Icon(
                imageVector = Icons.Filled.Home,
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(iconRef) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(top = 12.dp, bottom = 12.dp)
            )
            Text(
                text = environment.name,
                modifier = Modifier
                    .constrainAs(textRef) {
                        top.linkTo(parent.top)
                        start.linkTo(iconRef.end, margin = DEFAULT_PADDING_DP)
                        end.linkTo(guideline)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(top = 12.dp, bottom = 12.dp)
            )

            // The button is removed while expanded, so the picker alone takes the slot that starts
            // at the guideline.
            if (!expanded) {
                Box(
                    modifier = Modifier.constrainAs(changeRef) {
                        top.linkTo(parent.top)
                        start.linkTo(guideline)
                        bottom.linkTo(parent.bottom)
                    }
                ) {
                    OutlinedButton(
                        onClick = { expanded = true },
                        Modifier
                            .padding(top = 4.dp, bottom = 4.dp)
                            .height(24.dp)
                    ) {
                        Text(text = "Change request")
                    }
                }
            }
            // TweenSpec(0) gives zero-length fades, so the picker shows and hides at once.
            AnimatedVisibility(
                visible = expanded,
                modifier = Modifier
                    .constrainAs(selectRef) {
                        top.linkTo(parent.top)
                        start.linkTo(guideline)
                        bottom.linkTo(parent.bottom)
                    },
                enter = fadeIn(animationSpec = TweenSpec(0)),
                exit = fadeOut(animationSpec = TweenSpec(0))
            ) {
                Column {
                    // Each click collapses the picker first and then reports the pick. The current
                    // environment is listed too, so it can be requested again.
                    environments.forEach { newEnv ->
                        TextButton(onClick = {
                            expanded = false
                            onEnvironmentRequest(newEnv)
                        }) {
                            Text(text = newEnv.name)
                        }
                    }
                }
            }
        }
    }

    /**
     * Lays out up to three slots in a ConstraintLayout with guidelines at 6%, 12% and 80% of the
     * width. A slot is skipped when its argument is null. indent moves the icon and text in and
     * switches them from the primary color to the normal content color. breakin pins the text to
     * the row start and moves the content to start at the 6% guideline.
     */
    @Composable
    private fun Label(
        icon: ImageVector? = null,
        text: String? = null,
        content: (@Composable (ColumnScope.() -> Unit))? = {},
        indent: Boolean = false,
        breakin: Boolean = false
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            val (iconRef, textRef, contentRef) = createRefs()
            val gStart = createGuidelineFromStart(0.06f)
            val gMiddle = createGuidelineFromStart(0.12f)
            val gEnd = createGuidelineFromStart(0.80f)

            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    tint = if (indent) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.primary,
                    modifier = Modifier
                        .constrainAs(iconRef) {
                            top.linkTo(parent.top)
                            // Without indent, the icon hugs the row's start edge.
                            start.linkTo(if (indent) gStart else parent.start)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(top = 12.dp, bottom = 12.dp)
                )
            }
            if (text != null) {
                Text(
                    text = text,
                    fontWeight = FontWeight.Bold,
                    color = if (indent) LocalContentColor.current else MaterialTheme.colorScheme.primary,
                    modifier = Modifier
                        .constrainAs(textRef) {
                            top.linkTo(parent.top)
                            if (breakin) {
                                start.linkTo(parent.start)
                            } else {
                                // Non-indented text follows the icon's end. Indented text starts
                                // at the fixed 12% guideline, whatever the icon's width.
                                start.linkTo(if (indent) gMiddle else iconRef.end)
                            }
                            // The text always ends at the 80% guideline and keeps the column after
                            // it for content.
                            end.linkTo(gEnd)
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(top = 12.dp, bottom = 12.dp)
                )
            }
            if (content != null) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .constrainAs(contentRef) {
                            top.linkTo(parent.top)
                            // With breakin the content spans from 6% to the end. Otherwise it sits
                            // in the right column from 80%.
                            if (breakin) {
                                start.linkTo(gStart)
                                end.linkTo(parent.end)
                            } else {
                                start.linkTo(gEnd)
                                end.linkTo(parent.end)
                            }
                            bottom.linkTo(parent.bottom)
                        }
                        .padding(top = 12.dp, bottom = 12.dp)
                ) {
                    // content is called with this Column's scope as its receiver, so ColumnScope
                    // modifiers work inside it.
                    content(this)
                }
            }
        }
    }

    companion object {

        /**
         * The margin between the home icon and the requested environment's name.
         */
        internal val DEFAULT_PADDING_DP = 8.dp

        /**
         * The intent only names this activity and carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, FirebaseEngineeringModeActivity::class.java)
        }
    }
}
