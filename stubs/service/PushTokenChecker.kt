// Stand-in for the VK push SDK's IPC token check (AAR only): the host validator and the token store it
// answers from.
package service

import data.TokenStore
import log.Logger

class PushTokenChecker(val logger: Logger, val hostValidator: HostValidator, val tokenStore: TokenStore)
