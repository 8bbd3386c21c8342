/*
 * Serializable message record mapping the snake_case created_at and edited_at keys; both
 * timestamps stay raw strings.
 */
package ru.evverix.miq.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, from, body and created_at must be present; other fields fall back to defaults, with
 * editedAt null and reactions empty.
 */
@Serializable
data class Message(
    val id: String,
    val from: String,
    val name: String = "",
    val body: String,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("edited_at")
    val editedAt: String? = null,
    val deleted: Boolean = false,
    val reactions: List<Reaction> = emptyList(),
)
