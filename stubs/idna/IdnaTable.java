// Stand-in for OkHttp's IDNA mapping table data (not in OkHttp 4.12): the public-suffix search reads it
// into a local only.
package idna;

public final class IdnaTable {
    public static final byte[] data = new byte[0];

    private IdnaTable() {
    }
}
