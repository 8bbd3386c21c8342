/*
 * Wraps a list of IceServer entries; an absent iceServers key decodes as an empty list.
 */
package ru.evverix.miq.data

import kotlinx.serialization.Serializable

@Serializable
data class IceServers(val iceServers: List<IceServer> = emptyList())
