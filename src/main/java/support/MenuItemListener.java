/*
 * Takes a clicked menu item and answers with a boolean result.
 */
package support;

import android.view.MenuItem;

public interface MenuItemListener {

    boolean onMenuItemClick(MenuItem item);
}
