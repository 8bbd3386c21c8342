/*
 * Serializable chat-list row that maps snake_case JSON keys such as group_id and last_at to
 * properties, using the defaults when a key is absent.
 */
package ru.evverix.miq.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Строка списка чатов. */
@Serializable
data class ChatRow(
    @SerialName("group_id")
    val groupId: String,
    val kind: String,
    val title: String = "",
    @SerialName("peer_id")
    val peerId: String? = null,
    @SerialName("peer_handle")
    val peerHandle: String? = null,
    val members: Int = 0,
    @SerialName("last_body")
    val lastBody: String? = null,
    @SerialName("last_at")
    val lastAt: String = "",
    @SerialName("last_mine")
    val lastMine: Boolean? = null,
    val unread: Int = 0,
) {
    /**
     * Only the exact kind "direct" gives true; any other value, even in other casing, gives false.
     */
    val direct: Boolean get() = kind == "direct"
}
