/*
 * Pairs an open-source library entry with its notice as styled text for display.
 */
package com.talmenix.ui.screens.acknowledgements

import androidx.compose.ui.text.AnnotatedString
import com.talmenix.models.OssLibrary

data class OssLibraryWithNotice(
    val ossLibrary: OssLibrary,
    val notice: AnnotatedString
)
