// Stand-in for the RuStore push SDK's push token deletion (AAR only): removes the token from the token
// store; deleting a token that is not stored fails.
package token

import data.TokenStore

class DeletePushTokenUseCase(private val store: TokenStore) {
    fun delete(token: String): Result<Unit> =
        if (store.deleteToken(token)) Result.success(Unit)
        else Result.failure(IllegalStateException("Push token is not stored"))
}
