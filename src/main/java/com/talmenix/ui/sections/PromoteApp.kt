/*
 * Holds one promoted app's display text, store link and image link.
 */
package com.talmenix.ui.sections

data class PromoteApp(
    val name: String = "",
    val description: String = "",
    val url: String = "",
    val photoUrl: String = ""
)
