/*
 * Exposes the hosting lifecycle owner's current state to composables through a composition local.
 * Content placed outside any provider reads INITIALIZED.
 */
package com.talmenix.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState

val LocalLifecycleState = compositionLocalOf { Lifecycle.State.INITIALIZED }

/**
 * Provides the current lifecycle state of the screen to its content as [LocalLifecycleState].
 */
@Composable
fun ProvideLifecycleState(content: @Composable () -> Unit) {
    // currentStateAsState turns lifecycle changes into Compose state, so each transition
    // recomposes here and provides the new value.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    CompositionLocalProvider(LocalLifecycleState provides lifecycleState, content = content)
}
