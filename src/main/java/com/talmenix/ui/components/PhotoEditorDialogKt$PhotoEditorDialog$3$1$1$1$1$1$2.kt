package com.talmenix.ui.components

/**
 * Click handler for the redo button. Tapping it changes nothing.
 */
internal object PhotoEditorNoOpAction2 : () -> Unit {
    // Intentionally does nothing
    override fun invoke() {
    }
}
