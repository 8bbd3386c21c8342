package ru.evverix.miq.data

import kotlinx.serialization.Serializable

/** Строка списка чатов. */
@Serializable
data class ChatRow(
    val groupId: String,
    val kind: String,
    val title: String = "",
    val peerId: String? = null,
    val peerHandle: String? = null,
    val members: Int = 0,
    val lastBody: String? = null,
    val lastAt: String = "",
    val lastMine: Boolean? = null,
    val unread: Int = 0,
) {
    /**
     * True only when kind is exactly "direct"; any other or unknown kind reads as false.
     */
    val direct: Boolean get() = kind == "direct"
}
