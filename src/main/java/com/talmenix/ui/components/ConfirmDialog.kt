/*
 * Shows a confirmation dialog only while showDialog is true: ConfirmDialog wraps an AlertDialog
 * around a surface, and ConfirmDialogContent stacks the title above a row of confirm and cancel
 * buttons with labels read from Context string resources. Neither function holds state, so the
 * caller owns visibility and must set showDialog to false from onSubmit or onDismiss to close the
 * dialog.
 */
package com.talmenix.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The opt-in is needed for the AlertDialog overload that takes a custom content slot.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDialog(
    context: Context,
    title: String,
    showDialog: Boolean,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    if (showDialog) {
        // A tap outside the dialog or a back press also goes to onDismiss, the same path as the
        // cancel button.
        AlertDialog(onDismissRequest = { onDismiss() }) {
            Surface(
                modifier =
                    Modifier.wrapContentWidth().wrapContentHeight(),
                shape = MaterialTheme.shapes.large,
                tonalElevation = AlertDialogDefaults.TonalElevation
            ) {
                ConfirmDialogContent(
                    title,
                    onSubmit,
                    onDismiss,
                    context
                )
            }
        }
    }
}

// Title followed by the confirm and cancel buttons.
@Composable
private fun ConfirmDialogContent(
    title: String,
    onSubmit: () -> Unit,
    onDismiss: () -> Unit,
    context: Context
) {
    Column {
        Text(title)
        Row {
            // Only onSubmit is called here, so the dialog stays open until the caller clears
            // showDialog.
            Button(onClick = { onSubmit() }) {
                ConfirmDialogConfirmLabel(context)
            }
            OutlinedButton(onClick = { onDismiss() }) {
                ConfirmDialogCancelLabel(context)
            }
        }
    }
}
