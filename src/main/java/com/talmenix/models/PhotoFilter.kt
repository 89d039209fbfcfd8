/*
 * Plain value tying a filter's id and label to its file.
 */
package com.talmenix.models

data class PhotoFilter(
    val id: String,
    val name: String,
    val file: String
)
