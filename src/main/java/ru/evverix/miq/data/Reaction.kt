/*
 * Serializable emoji reaction holding its count and whether it is marked "mine".
 */
package ru.evverix.miq.data

import kotlinx.serialization.Serializable

@Serializable
data class Reaction(
    val emoji: String,
    val count: Int,
    val mine: Boolean = false,
)
