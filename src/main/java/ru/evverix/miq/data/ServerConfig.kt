/*
 * Serializable config with a Supabase URL, anon key and a minVersion defaulting to 1.
 */
package ru.evverix.miq.data

import kotlinx.serialization.Serializable

@Serializable
data class ServerConfig(
    val supabaseUrl: String,
    val anonKey: String,
    val minVersion: Int = 1,
)
