/*
 * Click handler that forwards each tap to the supplied onDismiss callback.
 */
package com.talmenix.ui.components

internal class DismissAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss.invoke()
    }
}
