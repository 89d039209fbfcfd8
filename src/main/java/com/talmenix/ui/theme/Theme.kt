package com.talmenix.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Only primaryContainer is overridden; every other role keeps the Material 3 defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primaryContainer = Color(0xFF1C1B20),
)

private val LightColorScheme = lightColorScheme(
    primaryContainer = Color(0xFFFFFBFF),
)

/**
 * [AppTheme] is the main theme for the whole app
 *
 * @param darkTheme toggle for dark mode or light mode
 * @param dynamicColor enable dynamic colors with Material UI You
 * @param content the main composable of the app
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // Dynamic color is available on Android 12+
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic schemes come from the device wallpaper and exist only from Android 12 (S), so
        // older devices use the static schemes even when dynamicColor is true.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
