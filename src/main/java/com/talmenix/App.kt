package com.talmenix

import androidx.compose.runtime.Composable
import com.talmenix.ui.Preferences
import com.talmenix.ui.theme.AppTheme

/**
 * The app's root: every screen is reached from Preferences, in the app's theme.
 */
@Composable
fun App() {
    AppTheme {
        Preferences()
    }
}
