package app.bridge;

/** The listener that a MenuCallback hands on. */
public interface MenuModel {
}
