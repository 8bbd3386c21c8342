// Stand-in for the RuStore push SDK's logger (AAR only): a tag and a level.
package logging;

public final class ClientLogger {
    public final String tag;
    public final int level;

    public ClientLogger(String tag, int level) {
        this.tag = tag;
        this.level = level;
    }

    /* A logger of the same level whose tag also names the owner's class. */
    public ClientLogger forOwner(Object owner) {
        return new ClientLogger(tag + ":" + owner.getClass().getSimpleName(), level);
    }

    public void log(String message) {
        android.util.Log.i(tag, message);
    }
}
