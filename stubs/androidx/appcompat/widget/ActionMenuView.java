/* Stand-in for appcompat's ActionMenuView, which is not served here: only the fields that are read. */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import app.bridge.MenuCallback;
import support.MenuItemListener;

public class ActionMenuView extends LinearLayout {

    /** The menu presenter. */
    public MenuCallback mMenuBuilderCallback;

    /** The listener of menu item clicks. */
    public MenuItemListener mOnMenuItemClickListener;

    public ActionMenuView(Context context) {
        super(context);
    }
}
