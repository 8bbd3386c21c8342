package ru.evverix.miq.data

import kotlinx.serialization.Serializable

/** Poll response: the conference together with its signals and messages. */
@Serializable
data class ConfPoll(
    val conf: Conf,
    val signals: List<ConfSignal> = emptyList(),
    val messages: List<ConfMessage> = emptyList(),
)
