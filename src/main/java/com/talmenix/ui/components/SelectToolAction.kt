/*
 * Click handler that writes the tool's toString() into the shared selected-tool state on each tap.
 */
package com.talmenix.ui.components

import androidx.compose.runtime.MutableState

internal class SelectToolAction(
    private val selectedTool: MutableState<String>,
    private val tool: PhotoEditorTool
) : () -> Unit {
    override fun invoke() {
        selectedTool.value = tool.toString()
    }
}
