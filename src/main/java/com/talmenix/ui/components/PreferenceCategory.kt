/*
 * Renders one tappable settings row on top of PreferenceTemplate, with a title, an optional
 * description, an optional leading icon and a trailing widget. A tap runs the caller's onClick and
 * then, if a route was given, navigates to subRoute(route) using the NavController taken from
 * LocalNavController. When disabled is true, the row is dimmed to half opacity, taps are ignored
 * and the trailing slot shows a lock icon.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.talmenix.R
import com.talmenix.ui.LocalNavController
import com.talmenix.ui.screens.wallpapers_dashboard.subRoute

/**
 * Only an explicit true for disabled disables the row, so null acts like false; an empty route
 * means the row never navigates.
 */
@Composable
fun PreferenceCategory(
    label: String,
    description: String? = null,
    iconResource: Int?,
    endIconResource: Int? = null,
    route: String = "",
    onClick: () -> Unit = {},
    disabled: Boolean? = false
) {
    val navController: NavController = LocalNavController.current
    // An empty route stays empty so the click handler skips navigate. For example, route "" gives
    // routeString "" and a tap only runs onClick.
    val routeString = if (route != "") subRoute(route) else ""
    // Inside the click handler, the disabled check returns before onClick, so neither the callback
    // nor navigation runs, and onClick always runs before navigate.
    PreferenceTemplate(
        modifier = Modifier
            .clickable(onClick = {
                if (disabled == true) return@clickable
                onClick()
                if (routeString != "")
                    navController.navigate(routeString)
            })
            .alpha(if (disabled == true) .5f else 1.0f),
        title = { Text(text = label, style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium))},
        description =  {
            description?.also {
                // A null description leaves the description slot empty.
                Text(text = description)
            }
        },
        symbol = {
            if (iconResource != null) {
                // The 32dp box around the 24dp icon gives it the same footprint as the trailing
                // icons.
                Box(
                    modifier = Modifier.size(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = iconResource),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }
        },
        endWidget = {
            if (disabled == true) {
                // The lock takes precedence over endIconResource while the row is disabled.
                Box(
                    modifier = Modifier.size(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_baseline_lock_outline_24),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            } else {
                // An enabled row with no endIconResource leaves the trailing slot empty.
                if (endIconResource != null) {
                    Box(
                        modifier = Modifier.size(32.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = endIconResource),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }
        },
        extraVerticalPadding = 12.dp
    )
}
