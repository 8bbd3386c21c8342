/*
 * Abstract contract that exposes a ConfigState and a way to reset it.
 */
package app.runtime;

import config.ConfigState;

public abstract class ConfigBinding {
    public abstract ConfigState getState();

    public abstract void reset();
}
