package com.talmenix.ui.components

/**
 * Click handler for the redo button. Tapping it changes nothing.
 */
internal object RedoAction : () -> Unit {
    // Intentionally does nothing
    override fun invoke() {
    }
}
