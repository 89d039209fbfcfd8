/*
 * Renders a preference row with a title and an optional subtitle that, by default, navigates to
 * the destination route when tapped. It uses the nav controller from the composition local.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.talmenix.ui.LocalNavController

@Composable
fun NavigationActionPreference(
    label: String,
    subtitle: String? = null,
    destination: String,
    modifier: Modifier = Modifier,
    type: String = "navigation",
    endWidget: (@Composable () -> Unit)? = null,
) {
    val navController = LocalNavController.current
    // Any type other than "navigation" adds no navigation click. A null subtitle leaves the
    // description slot empty.
    PreferenceTemplate(
        modifier = when (type) {
            "navigation" -> Modifier.clickable { navController.navigate(destination) }
            else -> modifier
        },
        title = { Text(label) },
        description = {
            subtitle?.let { Text(it) }
        },
        endWidget = endWidget
    )
}
