/*
 * Builds a vertically scrolling settings screen in Compose as a stack of titled preference groups
 * separated by 32dp spacers. The groups are an embedded classic-view card, an appearance entry,
 * rating and contact entries, a system settings shortcut and about entries. Taps either start
 * Android system screens through intents on the composition's context or hand the context to
 * AppUtils helpers. A remembered boolean gates a light/dark single-choice dialog composed after
 * the column, and the dialog closes by setting that flag back to false.
 */
package com.talmenix.ui.screens.wallpapers_dashboard.sections

import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.material.card.MaterialCardView
import com.talmenix.R
import com.talmenix.databinding.DialogModernCustomInteractiveContentBinding
import com.talmenix.models.OptionItem
import com.talmenix.ui.components.ChooseOptionDialog
import com.talmenix.ui.components.PreferenceCategory
import com.talmenix.ui.components.PreferenceGroup
import com.talmenix.utils.AppUtils

@Composable
fun AppSettings() {
    // Click lambdas capture this context; inside the AndroidView factory, the factory's own
    // context parameter shadows it.
    val context = LocalContext.current

    // remember keeps the flag across recompositions, and mutableStateOf makes a change to it
    // recompose this function so the dialog block below is added or removed.
    val openDialog = remember { mutableStateOf(false) }

    // verticalScroll lets the groups exceed the screen height; horizontal padding is zero so each
    // group sets its own side inset.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(vertical = 16.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PreferenceGroup(title = "Our Apps") {
            // The factory runs when the view is first created; update is empty, so recomposition
            // never changes the card after that.
            AndroidView(
                factory = { context ->
                    MaterialCardView(context).apply {
                        // MATCH_PARENT makes the card fill whatever size the Compose modifier
                        // gives it, which is at least 220dp tall and 16dp in from each side.
                        layoutParams = LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.MATCH_PARENT
                        )

                        // Inflating with the card as parent but attachToRoot false applies the
                        // layout's root params without attaching it, so addView attaches it
                        // exactly once.
                        addView(
                            DialogModernCustomInteractiveContentBinding
                                .inflate(
                                    LayoutInflater.from(context),
                                    this,
                                    false
                                ).root
                        )
                    }
                }, modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .defaultMinSize(
                        minHeight = 220.dp
                    ), update = {})
        }

        Spacer(modifier = Modifier.height(32.dp))

        PreferenceGroup(title = "Appearance") {
            PreferenceCategory(
                label = "Appearance",
                description = if (isSystemInDarkTheme()) "Dark" else "Light",
                iconResource = R.drawable.ic_outline_dark_mode,
                onClick = {
                    context.startActivity(Intent(Settings.ACTION_SETTINGS))
                })
        }

        Spacer(modifier = Modifier.height(32.dp))

        PreferenceGroup(title = "Ratings and Contacts") {
            PreferenceCategory(
                label = "Give us rating and suggestion",
                description = "Subscription will remove all ads, provide pro features and help us have funds to keep the product running and launch new features",
                iconResource = R.drawable.ic_outline_star_half,
                onClick = { AppUtils.viewAppOnPlayStore(context) })
            PreferenceCategory(
                label = "Contacts",
                description = "If you have any issues or any questions or love Pixa Wallpapers. This is where you can get in touch with us",
                iconResource = R.drawable.ic_outline_support_agent,
                onClick = { AppUtils.contactToSupporter(context) })
        }

        Spacer(modifier = Modifier.height(32.dp))

        PreferenceGroup(title = "System Settings") {
            PreferenceCategory(
                label = "Open System Settings",
                description = "Tap this card to open System Settings and set up your system configurations",
                iconResource = R.drawable.ic_outline_settings,
                onClick = { context.startActivity(Intent(Settings.ACTION_SETTINGS)) })
        }

        Spacer(modifier = Modifier.height(32.dp))

        PreferenceGroup(title = "About") {
            // Joins the two AppUtils values with a space, e.g. name "Wallpapers" and version "2.1"
            // give "Wallpapers 2.1".
            PreferenceCategory(label = "Version",
                description = "${AppUtils.getAppName(context)} ${AppUtils.getAppVersion(context)}",
                iconResource = R.drawable.ic_baseline_info_outline,
                onClick = { AppUtils.openAppSystemSettings(context) })
            PreferenceCategory(label = "Acknowledgements",
                description = "View all open sources and licenses",
                iconResource = R.drawable.ic_outline_data_object,
                route = "acknowledgements",
                onClick = { })
        }
    }

    // Not wrapped in remember, so a new array of the two theme options is built on every
    // composition.
    val singleChoiceItems = arrayOf(
        OptionItem("light", "Light", "light", null),
        OptionItem("dark", "Dark", "dark", null)
    )

    // The dialog exists in the composition only while the flag is true.
    if (openDialog.value) {
        // The dismiss lambda is remembered with openDialog as its key, so the same instance is
        // passed again as long as the state object stays the same.
        ChooseOptionDialog(
            context = context,
            null,
            null,
            options = singleChoiceItems,
            true,
            onSubmit = {

            },
            remember(openDialog) { { openDialog.value = false } })
    }
}

/**
 * Renders the whole screen in the preview pane, using the preview's LocalContext.
 */
@Preview
@Composable
fun AppSettingsPreview() = AppSettings()
