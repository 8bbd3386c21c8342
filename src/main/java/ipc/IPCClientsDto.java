/*
 * Bundles an auth client, a push client and a test-push client into one immutable value with
 * value-based equality, hashing and text form. equals compares the three fields in that order and
 * stops at the first mismatch, while hashCode allows only the test-push client to be null.
 */
package ipc;

import auth.AuthIpcClient;

import pushipc.PushIpcClient;

import testpush.TestPushIpcClient;

import kotlin.jvm.internal.Intrinsics;

public final class IPCClientsDto {
    public final AuthIpcClient authIPCClient;
    public final PushIpcClient pushIPCClient;
    public final TestPushIpcClient testPushIPCClient;

    public IPCClientsDto(AuthIpcClient authIPCClient, PushIpcClient pushIPCClient, TestPushIpcClient testPushIPCClient) {
        this.authIPCClient = authIPCClient;
        this.pushIPCClient = pushIPCClient;
        this.testPushIPCClient = testPushIPCClient;
    }

    @Override
    public final boolean equals(Object otherObject) {
        if (this == otherObject) {
            return true;
        }
        if (!(otherObject instanceof IPCClientsDto)) {
            return false;
        }
        IPCClientsDto otherIPCClientsDto = (IPCClientsDto) otherObject;
        // Intrinsics.areEqual is a null-safe comparison, so two null fields count as equal here.
        if (!Intrinsics.areEqual(authIPCClient, otherIPCClientsDto.authIPCClient)) {
            return false;
        }
        if (!Intrinsics.areEqual(pushIPCClient, otherIPCClientsDto.pushIPCClient)) {
            return false;
        }
        if (!Intrinsics.areEqual(testPushIPCClient, otherIPCClientsDto.testPushIPCClient)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The usual 31-multiplier mix is ((auth * 31) + push) * 31 + testPush, and a null
        // test-push client adds 0. The auth and push clients are dereferenced directly, so a null
        // in either throws NullPointerException here even though equals accepts it.
        int i = authIPCClient.hashCode() * 31;
        return (pushIPCClient.hashCode() + i) * 31 + (testPushIPCClient == null ? 0 : testPushIPCClient.hashCode());
    }

    @Override
    public final String toString() {
        return "IPCClientsDto(authIPCClient=" + authIPCClient + ", pushIPCClient=" + pushIPCClient + ", testPushIPCClient=" + testPushIPCClient + ")";
    }
}
