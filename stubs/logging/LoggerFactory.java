// Stand-in for the RuStore push SDK's root logger (AAR only).
package logging;

import log.Logger;

public final class LoggerFactory {
    public static final Logger root = new Logger("RuStorePushClient");

    private LoggerFactory() {
    }
}
