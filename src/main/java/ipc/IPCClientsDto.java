package ipc;

import auth.AuthIpcClient;

import pushipc.PushIpcClient;

import testpush.TestPushIpcClient;

import y8.Intrinsics;

public final class IPCClientsDto {
    public final AuthIpcClient authIPCClient;
    public final PushIpcClient pushIPCClient;

    public IPCClientsDto(AuthIpcClient authIPCClient, PushIpcClient pushIPCClient, TestPushIpcClient testPushIPCClient) {
        this.authIPCClient = authIPCClient;
        this.pushIPCClient = pushIPCClient;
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
        if (!Intrinsics.a(authIPCClient, otherIPCClientsDto.authIPCClient)) {
            return false;
        }
        if (!Intrinsics.a(pushIPCClient, otherIPCClientsDto.pushIPCClient)) {
            return false;
        }
        if (!Intrinsics.a(null, null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = authIPCClient.hashCode() * 31;
        return (pushIPCClient.hashCode() + i) * 31 + 0;
    }

    @Override
    public final String toString() {
        return "IPCClientsDto(authIPCClient=" + authIPCClient + ", pushIPCClient=" + pushIPCClient + ", testPushIPCClient=" + null + ")";
    }
}
