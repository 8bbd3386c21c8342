package ru.evverix.miq.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Звонок и его состояние.
 */
@Serializable
data class Call(
    val id: String,
    /** ringing · accepted · ended · declined · missed · busy */
    val status: String,
    val video: Boolean = false,
    /** true — звоним мы (исходящий), false — нам (входящий). */
    val outgoing: Boolean = false,
    @SerialName("peer_id")
    val peerId: String,
    @SerialName("peer_name")
    val peerName: String = "Собеседник",
    @SerialName("peer_handle")
    val peerHandle: String? = null,
    @SerialName("created_at")
    val createdAt: String = "",
    @SerialName("answered_at")
    val answeredAt: String? = null,
    @SerialName("ended_at")
    val endedAt: String? = null,
) {
    /** Звонок завершён. */
    val over: Boolean get() = status in listOf("declined", "missed", "busy", "ended")

    /** Текст статуса звонка. */
    fun statusText(stillCalling: Boolean): String = when (status) {
        "ringing" -> if (outgoing) "Вызов…" else if (video) "Входящий видеозвонок" else "Входящий звонок"
        "accepted" -> if (stillCalling) "" else "Соединяем…"
        "missed" -> if (outgoing) "Нет ответа" else "Пропущенный звонок"
        "busy" -> "Собеседник занят"
        "declined" -> if (outgoing) "Звонок отклонён" else "Вы отклонили звонок"
        else -> "Звонок завершён"
    }
}
