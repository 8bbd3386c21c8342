/*
 * Describes one conference decoded from snake_case JSON via @SerialName; any absent key takes its
 * default, and getters derive host status and member groups.
 */
package ru.evverix.miq.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Conf(
  val id: String,
  @SerialName("group_id")
  val groupId: String? = null,
  val title: String = "Конференция",
  val status: String = "live",
  @SerialName("created_at")
  val createdAt: String = "",
  val locked: Boolean = false,
  @SerialName("waiting_room")
  val waitingRoom: Boolean = false,
  @SerialName("mute_on_join")
  val muteOnJoin: Boolean = false,
  @SerialName("allow_screen")
  val allowScreen: Boolean = true,
  @SerialName("allow_chat")
  val allowChat: Boolean = true,
  @SerialName("allow_unmute")
  val allowUnmute: Boolean = true,
  @SerialName("link_enabled")
  val linkEnabled: Boolean = false,
  @SerialName("spotlight_id")
  val spotlightId: String? = null,
  @SerialName("invite_code")
  val inviteCode: String? = null,
  val me: ConfMe? = null,
  val members: List<ConfMember> = emptyList(),
) {
  /**
   * True only for a role of exactly host or cohost; a null me gives false.
   */
  val iAmHost get() = me?.role == "host" || me?.role == "cohost"
  /**
   * Recomputed on each access; members in any other state land in neither list.
   */
  val joined get() = members.filter { it.state == "joined" }
  val waiting get() = members.filter { it.state == "waiting" }
}
