/*
 * Lists the five photo editor tool kinds: shape, eraser, filter, sticker and text.
 */
package com.talmenix.ui.components

enum class PhotoEditorTool {
    SHAPE, ERASER, FILTER, STICKER, TEXT
}
