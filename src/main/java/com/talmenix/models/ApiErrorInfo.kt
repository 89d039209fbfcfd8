/*
 * Serializable error answer pairing a string code with its message.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorInfo(
    val code:String, val message:String
)
