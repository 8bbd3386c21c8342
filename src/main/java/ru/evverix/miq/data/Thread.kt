package ru.evverix.miq.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Тред – сообщения + участники + pinned. */
@Serializable
data class Thread(
    val messages: List<Message> = emptyList(),
    val members: List<Member> = emptyList(),
    @SerialName("pinned_id")
    val pinnedId: String? = null,
    @SerialName("can_pin")
    val canPin: Boolean = false,
)
