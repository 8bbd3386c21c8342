// Stand-in for androidx.work's constraint controller (AAR only): the constraint states of a work spec.
package app.push.internal

import config.ConnectionDetails
import kotlinx.coroutines.flow.Flow

interface ConstraintsSource {
    fun track(details: ConnectionDetails?): Flow<Any>
}
