/*
 * Click listener that restarts the page load in the given MainActivity whenever the view it is
 * attached to is clicked.
 */
package app.web;

import android.view.View;

import ru.evverix.miq.MainActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.restartLoad();
    }
}
