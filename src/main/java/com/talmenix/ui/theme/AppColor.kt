package com.talmenix.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * [AppColor] contains a list of [Color] descriptions to provide descriptions for color codes
 */
object AppColor {
    /**
     * Channels are 0–255 integers; alpha defaults to fully opaque.
     */
    val Blue = Color(0, 104, 155)
    val Brown = Color(188, 84, 54)
    val Green = Color(0, 165, 100)
    val Orange = Color(255, 124, 0)
    val Red = Color(255, 0, 55)
    val OrangeRed = Color(255, 22, 34)
    val LightSea = Color(74, 218, 237)
    val Purple = Color(137, 87, 168)
}
