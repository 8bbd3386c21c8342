// Stand-in for androidx.appcompat's popup menu callback (served only as an AAR): no member is called.
package widget;

public interface PopupCallback {
}
