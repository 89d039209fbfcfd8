/*
 * Confirm button label, read from R.string.confirm; the RowScope receiver limits it to row content
 * such as a Button body.
 */
package com.talmenix.ui.components

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.talmenix.R

@Composable
internal fun RowScope.ConfirmDialogConfirmLabel(context: Context) {
    Text(context.getString(R.string.confirm))
}
