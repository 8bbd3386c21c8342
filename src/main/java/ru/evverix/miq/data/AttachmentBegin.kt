package ru.evverix.miq.data

import kotlinx.serialization.Serializable

/**
 * The server's answer to an upload start: the attachment id, its storage path and the upload token.
 */
@Serializable
data class AttachmentBegin(val id: String, val path: String, val token: String)
