@file:JvmName("AnonymousAppVectorApiKt")

package com.talmenix.api.anonymous.apps

/**
 * File-private log tag, so the same name in other files does not clash.
 */
private const val tag = "Anonymous.Apps.AnonymousAppVectorApiService"
