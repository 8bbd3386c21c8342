package ru.evverix.miq.data

import kotlinx.serialization.Serializable

/**
 * A missing displayName in the JSON decodes as an empty string.
 */
@Serializable
data class HandleHit(val userId: String, val handle: String, val displayName: String = "")
