package ru.evverix.miq.data

import kotlinx.serialization.Serializable

/** Тред – сообщения + участники + pinned. */
@Serializable
data class Thread(
    val messages: List<Message> = emptyList(),
    val members: List<Member> = emptyList(),
    val pinnedId: String? = null,
    val canPin: Boolean = false,
)
