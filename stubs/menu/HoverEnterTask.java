// Stand-in for CascadingMenuPopup's delayed hover runnable (appcompat is served only as an AAR): closes
// the menu shown after the hovered one.
package menu;

public final class HoverEnterTask implements Runnable {
    private final ShownMenu next;

    public HoverEnterTask(Object listener, ShownMenu next, MenuEntry item, MenuModel menu) {
        this.next = next;
    }

    @Override
    public void run() {
        if (next != null) {
            next.menu.close(false);
        }
    }
}
