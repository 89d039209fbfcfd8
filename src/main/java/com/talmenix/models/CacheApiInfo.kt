/*
 * Cache record: data stays fresh until createdAt, in epoch milliseconds, plus expiredSeconds.
 */
package com.talmenix.models

import kotlinx.serialization.Serializable

@Serializable
data class CacheApiInfo(
    val key:String="",val createdAt:String="",val expiredSeconds:Long=0, val data: String
)
