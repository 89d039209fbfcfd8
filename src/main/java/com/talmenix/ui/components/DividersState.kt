/*
 * Holds the divider y positions that layout writes and drawing reads.
 */
package com.talmenix.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

internal class DividersState {
    var dividerPositions: List<Int> by mutableStateOf(emptyList())
}
