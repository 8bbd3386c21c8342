package ru.evverix.miq.data

import kotlinx.serialization.Serializable

@Serializable
data class Conf(
  val id: String,
  val groupId: String? = null,
  val title: String = "Конференция",
  val status: String = "live",
  val createdAt: String = "",
  val locked: Boolean = false,
  val waitingRoom: Boolean = false,
  val muteOnJoin: Boolean = false,
  val allowScreen: Boolean = true,
  val allowChat: Boolean = true,
  val allowUnmute: Boolean = true,
  val linkEnabled: Boolean = false,
  val spotlightId: String? = null,
  val inviteCode: String? = null,
  val me: ConfMe? = null,
  val members: List<ConfMember> = emptyList(),
) {
  /**
   * Cohosts count as hosts too; a null me yields false.
   */
  val iAmHost get() = me?.role == "host" || me?.role == "cohost"
  /**
   * Filtered anew on each read; members in other states appear in neither list.
   */
  val joined get() = members.filter { it.state == "joined" }
  val waiting get() = members.filter { it.state == "waiting" }
}
