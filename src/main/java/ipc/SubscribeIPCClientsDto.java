/*
 * Pairs an auth client with a push client as an immutable value whose equality, hash and string
 * form all depend on both fields.
 */
package ipc;

import auth.AuthIpcClient;

import pushipc.PushIpcClient;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeIPCClientsDto {
    public final AuthIpcClient authIPCClient;
    public final PushIpcClient pushIPCClient;

    public SubscribeIPCClientsDto(AuthIpcClient authIPCClient, PushIpcClient pushIPCClient) {
        this.authIPCClient = authIPCClient;
        this.pushIPCClient = pushIPCClient;
    }

    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (!(otherObject instanceof SubscribeIPCClientsDto)) {
            return false;
        }
        SubscribeIPCClientsDto otherSubscribeIPCClientsDto = (SubscribeIPCClientsDto) otherObject;
        // Each field is compared null-safely, so two instances holding the same client objects are
        // equal.
        if (!Intrinsics.areEqual(authIPCClient, otherSubscribeIPCClientsDto.authIPCClient)) {
            return false;
        }
        if (!Intrinsics.areEqual(pushIPCClient, otherSubscribeIPCClientsDto.pushIPCClient)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is auth * 31 + push. Both fields are dereferenced, so a null in either throws
        // NullPointerException here even though equals tolerates nulls.
        int i = authIPCClient.hashCode() * 31;
        return pushIPCClient.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "SubscribeIPCClientsDto(authIPCClient=" + authIPCClient + ", pushIPCClient=" + pushIPCClient + ")";
    }
}
