package com.talmenix.ui.components

// No-op callback used by the dialog preview.
object PhotoEditorDialogPreview2 : () -> Unit {
  /**
   * Does nothing; a second instance lets a preview supply two separate callbacks.
   */
  override fun invoke() {
  }
}
