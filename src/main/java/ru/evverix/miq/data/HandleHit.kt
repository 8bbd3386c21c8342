/*
 * Serializable record binding the user_id and display_name JSON keys; a missing display_name
 * decodes as an empty string.
 */
package ru.evverix.miq.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HandleHit(@SerialName("user_id") val userId: String, val handle: String, @SerialName("display_name") val displayName: String = "")
