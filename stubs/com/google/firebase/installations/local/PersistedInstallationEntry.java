// Stand-in for Firebase Installations' PersistedInstallationEntry (served only as an AAR): the stored installation.
package com.google.firebase.installations.local;

public final class PersistedInstallationEntry {
    public final String fid;
    /**
     * An int in this stub, whereas Firebase's entry reports status as a
     * PersistedInstallation.RegistrationStatus enum value.
     */
    public final int status;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    public PersistedInstallationEntry(String fid, int status, String authToken, String refreshToken, long expiresInSecs,
            long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
