/*
 * Shows a modal list of options and reports the one the user taps. Nothing is composed unless
 * showDialog is true, so the caller owns that flag and must clear it in onDismiss to close the
 * dialog. The current choice is highlighted either by position (value) or by key text
 * (valueString), and value takes precedence when both are set. Tapping a row calls onSubmit with
 * that item and then onDismiss, so the caller sees the choice before the close request.
 */
package com.talmenix.ui.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.talmenix.models.OptionItem

/**
 * If both value and valueString are null, the dialog still opens but the list has no rows. An
 * out-of-range value, such as 5 with three options, highlights no row.
 */
@Composable
fun ChooseOptionDialog(
    context: Context,
    value: Int?,
    valueString: String?,
    options: Array<OptionItem>,
    showDialog: Boolean,
    onSubmit: (OptionItem) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier.fillMaxWidth().fillMaxHeight()
) {
    // Returning before Dialog is composed means no dialog window exists while hidden.
    if(!showDialog) return

    // A back press or outside tap under the default properties reaches onDismiss alone, without
    // onSubmit.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties()
    ) {
        // Clip comes before background so the background is drawn with rounded corners.
        LazyColumn(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .width(300.dp)
                .wrapContentHeight()
                .background(MaterialTheme.colorScheme.background)
        ) {
            // Options are matched by index when an index is given, otherwise by key
            if (value != null) {
                // For example, with value 1, only the second option gets primaryContainer behind
                // it and onPrimaryContainer text.
                itemsIndexed(options) { i, item ->
                    Box(
                        Modifier
                            .background(
                                if (value == i) MaterialTheme.colorScheme.primaryContainer
                                else Color.Transparent
                            ),
                        contentAlignment = Alignment.TopStart) {
                        PreferenceTemplate(
                            modifier = Modifier
                                .clickable(onClick = { onSubmit(item); onDismiss() }),
                            title = {
                                if (value == i) Text(
                                    text = item.key,
                                    color = MaterialTheme.colorScheme.onPrimaryContainer
                                )
                                else Text(text = item.key)
                            }
                        )
                    }
                }
            } else if(valueString != null) {
                // Keys are compared with case-sensitive string equality, so every option whose key
                // equals valueString is highlighted, duplicates included.
                itemsIndexed(options) { _, item ->
                    Box(
                        Modifier
                            .background(
                                if (valueString == item.key) MaterialTheme.colorScheme.primaryContainer
                                else Color.Transparent
                            ),
                        contentAlignment = Alignment.TopStart) {
                        // The click order matches the index branch: submit first, then dismiss.
                        PreferenceTemplate(
                            modifier = Modifier
                                .clickable(onClick = { onSubmit(item); onDismiss() }),
                            title = {
                                if (valueString == item.key) Text(
                                    text = item.key,
                                    color = MaterialTheme.colorScheme.onPrimaryContainer
                                )
                                else Text(text = item.key)
                            }
                        )
                    }
                }
            }
        }
    }
}
