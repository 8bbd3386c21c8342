/*
 * Immutable value holding a push token, a generation number and a state string, with equality and
 * hashing over all three fields.
 */
package app.push;

import kotlin.jvm.internal.Intrinsics;

public final class Registration {
    public final long generation;
    public final String state;
    public final String token;

    public Registration(String token, long generation, String state) {
        this.generation = generation;
        this.token = token;
        this.state = state;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Registration)) {
            return false;
        }
        Registration registration = (Registration) obj;
        // The three-way generation comparison must give 0, so generations match only when the two
        // longs are equal. Token and state are compared with null-tolerant areEqual.
        return (this.generation > registration.generation ? 1 : (this.generation == registration.generation ? 0 : -1)) == 0 && Intrinsics.areEqual(this.token, registration.token) && Intrinsics.areEqual(this.state, registration.state);
    }

    public int hashCode() {
        String token = this.token;
        // Generation, then token (0 when null), then state are combined by multiplying by 31
        // between steps, so equal registrations hash alike.
        int hashCode = ((Long.hashCode(this.generation) * 31) + (token != null ? token.hashCode() : 0)) * 31;
        return hashCode + this.state.hashCode();
    }

    public String toString() {
        return "Registration(generation=" + this.generation + ", token=" + this.token + ", state=" + this.state + ")";
    }
}
