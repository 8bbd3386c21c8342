// Stand-in for the VK push SDK's host validator (AAR only): only trusted packages may ask over IPC.
package service

import ipc.CallingApp

class HostValidator(private val trustedPackages: Set<String>) {
    fun validate(caller: CallingApp): Result<Unit> =
        if (caller.packageName in trustedPackages) Result.success(Unit)
        else Result.failure(SecurityException("Host ${caller.packageName} is not trusted"))
}
