package com.talmenix.ui.components

// No-op callback used by the dialog preview.
object PhotoEditorDialogPreview1 : () -> Unit {
  /**
   * Does nothing, so a preview can pass it wherever a callback is required.
   */
  override fun invoke() {
  }
}
