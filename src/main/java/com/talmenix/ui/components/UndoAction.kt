package com.talmenix.ui.components

/**
 * Click handler for the undo button. Tapping it changes nothing.
 */
internal object UndoAction : () -> Unit {
    // Intentionally does nothing
    override fun invoke() {
    }
}
