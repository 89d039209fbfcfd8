/*
 * Renders the promoted apps as a column aligned top and start. Each PROMOTE_APPS entry's fields go
 * to one ContributorRow, in list order.
 */
package com.talmenix.ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import com.talmenix.ui.components.ContributorRow

@Composable
fun OurApps() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One row per entry, with no filtering; an empty list gives an empty column.
        PROMOTE_APPS.forEach { app ->
            ContributorRow(
                name = app.name,
                description = app.description,
                photoUrl = app.photoUrl,
                url = app.url
            )
        }
    }
}

@Preview
@Composable
fun OurAppsPreview() {
    OurApps()
}
