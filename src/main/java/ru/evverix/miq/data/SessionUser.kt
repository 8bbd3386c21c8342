/*
 * Serializable user with a required id and an optional email.
 */
package ru.evverix.miq.data

import kotlinx.serialization.Serializable

@Serializable
data class SessionUser(val id: String, val email: String? = null)
