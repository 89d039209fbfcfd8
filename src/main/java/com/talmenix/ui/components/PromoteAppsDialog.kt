/*
 * Shows a modal dialog whose rounded surface holds a header row and the OurApps list; the column
 * scrolls vertically so the whole list stays reachable on short screens.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.talmenix.ui.sections.OurApps

/**
 * Lists our apps; the close icon, a back press or a tap outside call onDismissRequest.
 */
@Composable
fun PromoteAppsDialog(
    onConfirmation: () -> Unit,
    onDismissRequest: () -> Unit
) {
    Dialog(onDismissRequest = onDismissRequest) {
        Surface(shape = RoundedCornerShape(16.dp)) {
            // verticalScroll comes before padding, so the 8dp gaps above and below scroll along
            // with the list.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).padding(vertical = 8.dp)) {
                // SpaceBetween puts the title at the start and the close button at the far end;
                // only start padding is set, as the icon button brings its own touch area.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "Our Apps", style = MaterialTheme.typography.titleLarge)
                    IconButton(onClick = onDismissRequest, content = promoteCloseIcon)
                }
                // OurApps is composed inside this scrolling column, which gives it unbounded
                // height, so it cannot hold a vertically scrolling lazy list of its own.
                OurApps()
            }
        }
    }
}
