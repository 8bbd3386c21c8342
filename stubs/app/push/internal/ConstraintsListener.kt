// Stand-in for androidx.work's OnConstraintsStateChangedListener (AAR only).
package app.push.internal

import config.ConnectionDetails

interface ConstraintsListener {
    fun onConstraintsStateChanged(details: ConnectionDetails?, state: Any)
}
