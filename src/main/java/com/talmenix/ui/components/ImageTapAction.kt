package com.talmenix.ui.components

/**
 * Click handler for the image area. It consumes the tap and does nothing.
 */
internal object ImageTapAction : () -> Unit {
    // Intentionally does nothing
    override fun invoke() {
    }
}
