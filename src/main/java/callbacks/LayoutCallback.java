package callbacks;

/** Receives each window-layout value. */
public interface LayoutCallback {

    void onLayoutInfo(Object info);
}
