// Stand-in for the AndroidX screen host whose back callback starts disabled (androidx.fragment is served
// only as an AAR), under the name core.ScreenHost: ListenerHolder only names the type.
package core;

public class ScreenHost {
}
