package bridge;

import ru.evverix.miq.MainActivity;

/* The page's message listener that MainActivity registers; CompatHolder runs the ops on its activity. */
public final class ActivityBridge {
    public final MainActivity activity;

    public ActivityBridge(MainActivity activity) {
        this.activity = activity;
    }
}
