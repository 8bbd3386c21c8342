package ru.evverix.miq.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A message attachment; only id and media_type are required.
 */
@Serializable
data class Attachment(
    val id: String,
    @SerialName("media_type")
    val mediaType: String,
    val path: String? = null,
    val mime: String = "",
    @SerialName("size_bytes")
    val sizeBytes: Long = 0,
    val name: String? = null,
    @SerialName("duration_ms")
    val durationMs: Long? = null,
    val width: Int? = null,
    val height: Int? = null,
    val waveform: List<Int>? = null,
    val expired: Boolean = false,
    val removed: Boolean = false,
)
