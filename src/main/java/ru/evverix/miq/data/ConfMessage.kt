/*
 * Holds one decoded conference message: id, from and body must be present, while name, kind and
 * createdAt default when absent.
 */
package ru.evverix.miq.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfMessage(
    val id: Long,
    val from: String,
    val name: String = "",
    val kind: String = "text",
    val body: String,
    @SerialName("created_at")
    val createdAt: String = "",
)
