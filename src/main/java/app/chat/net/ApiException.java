/*
 * IOException that also carries a final int status code next to its message.
 */
package app.chat.net;

import java.io.IOException;

public final class ApiException extends IOException {
    public final int statusCode;

    public ApiException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    // Bit 2 of defaults selects the default status code 0.
    public ApiException(String message, int statusCode, int defaults) {
        // Example: defaults 3 has the bit for 2 set and stores 0, while defaults 1 keeps the given
        // statusCode.
        this(message, (defaults & 2) != 0 ? 0 : statusCode);
    }
}
