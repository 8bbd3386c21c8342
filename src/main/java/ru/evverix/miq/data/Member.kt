/*
 * Serializable member record where only id is required; name and role default to empty, handle to
 * null.
 */
package ru.evverix.miq.data

import kotlinx.serialization.Serializable

@Serializable
data class Member(
    val id: String,
    val name: String = "",
    val handle: String? = null,
    val role: String = "",
)
