/*
 * Click handler that forwards each tap to the supplied onSubmit callback.
 */
package com.talmenix.ui.components

internal class SubmitAction(private val onSubmit: () -> Unit) : () -> Unit {
    override fun invoke() {
        onSubmit.invoke()
    }
}
