package ru.evverix.miq.data

import kotlinx.serialization.Serializable

/**
 * Fields missing from decoded JSON take these defaults: messages on, preview off.
 */
@Serializable
data class PushPrefs(
    /** Push when a new message arrives. Default ON. */
    val messages: Boolean = true,
    /** Show message text in push previews. Default OFF. */
    val preview: Boolean = false,
)
