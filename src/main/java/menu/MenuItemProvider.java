package menu;

/** A provider of menu items that a Toolbar holds. */
public interface MenuItemProvider {
}
