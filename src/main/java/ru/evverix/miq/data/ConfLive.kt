/*
 * Summarizes a live conference, with every field but id taking its default when absent from the
 * JSON.
 */
package ru.evverix.miq.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConfLive(val id: String, @SerialName("group_id") val groupId: String? = null, val title: String = "", val count: Int = 0, val mine: Boolean = false)
