package app.bridge;

/** Takes the listener of a menu. */
public interface MenuCallback {

    void addListener(MenuModel model);
}
