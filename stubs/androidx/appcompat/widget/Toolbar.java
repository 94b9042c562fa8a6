/* Stand-in for appcompat's Toolbar, which is not served here: only its menu providers. */
package androidx.appcompat.widget;

import android.content.Context;
import android.view.ViewGroup;

import java.util.concurrent.CopyOnWriteArrayList;

import menu.MenuItemProvider;

public class Toolbar extends ViewGroup {

    /** Holds the menu providers. */
    public static final class MenuHostHelper {

        public final CopyOnWriteArrayList<MenuItemProvider> mMenuProviders = new CopyOnWriteArrayList<>();
    }

    public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();

    public Toolbar(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
