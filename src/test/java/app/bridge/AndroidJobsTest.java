/*
 * Robolectric tests of ServiceHolder jobs that need Android. They cover querying a content
 * provider, forwarding window-layout values to a callback, streaming connection broadcasts to an
 * event sink, sending a one-way binder call, forwarding toolbar menu calls and recording
 * profile-install results. Each test wraps a different payload in a ServiceHolder and checks the
 * effect through a fake defined here or a Robolectric shadow.
 */
package app.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;

import java.io.IOException;
import java.util.*;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;
import events.ChannelBinding;
import events.EventSinkHandle;
import support.StreamRegistration;

/** Jobs of ServiceHolder that run on the Android host. */
@RunWith(RobolectricTestRunner.class)
public class AndroidJobsTest {

    /**
     * The Robolectric application serves as the context for the provider, the receiver and the
     * views.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Stands for the font provider app: answers with the selection and its argument. */
    public static class EchoProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Echoes the selection and the first argument in one row, so the test can see what
         * ServiceHolder passed; args must hold at least one element.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"selection", "arg"});
            cursor.addRow(new Object[] {selection, args[0]});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Stands for the device's window extension. */
    public static class Extension {
        public final List<Consumer<Object>> listeners = new ArrayList<>();
        public void addWindowLayoutInfoListener(Activity activity, Consumer<Object> listener) { listeners.add(listener); }
        /**
         * List.remove matches by equals, so removal relies on the listener's equals recognising
         * itself.
         */
        public void removeWindowLayoutInfoListener(Consumer<Object> listener) { listeners.remove(listener); }
    }

    /** Stands for the config service: reads what it is sent. */
    static class ConfigService extends Binder {
        int code, flags, marker;
        String content;
        @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            this.code = code;
            this.flags = flags;
            // Fails unless the parcel starts with ConfigServiceProxy's descriptor.
            data.enforceInterface(config.ConfigServiceProxy.DESCRIPTOR);
            marker = data.readInt();
            // A marker of 1 means a request string follows; any other marker leaves content null.
            content = marker == 1 ? data.readString() : null;
            return true;
        }
    }

    @Test
    public void fontProviderIsQueried() {
        Robolectric.setupContentProvider(EchoProvider.class, "app.bridge.fonts");
        Uri uri = Uri.parse("content://app.bridge.fonts");
        ServiceHolder holder = new ServiceHolder(app, uri);
        try (Cursor cursor = holder.queryProvider(uri, null, new String[] {"Roboto"})) {
            assertTrue(cursor.moveToFirst());
            // ServiceHolder passes the selection "query = ?" with the given argument.
            assertEquals("query = ?", cursor.getString(0));
            assertEquals("Roboto", cursor.getString(1));
        }
        holder.close();
        Uri none = Uri.parse("content://app.bridge.none");
        ServiceHolder missing = new ServiceHolder(app, none);
        // An authority with no provider gives a null cursor rather than an exception.
        assertNull(missing.queryProvider(none, null, new String[] {"Roboto"}));
        missing.close();
    }

    @Test
    public void windowLayoutValuesReachTheCallbackUntilDetached() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Extension extension = new Extension();
        List<Object> values = new ArrayList<>();
        // ServiceHolder, given a class loader, registers a listener on the extension for this
        // activity and returns the handle that removes it.
        layout.ListenerRegistration registration = new ServiceHolder(getClass().getClassLoader())
                .registerWindowLayoutListener(extension, new types.ClassRef(String.class), activity, values::add);
        // Calling the registered listener delivers the value to values::add.
        extension.listeners.get(0).accept("folded");
        extension.listeners.get(0).accept("flat");
        assertEquals(List.of("folded", "flat"), values);
        registration.dispose();
        // Disposing removes exactly the registered listener, leaving the list empty.
        assertTrue(extension.listeners.isEmpty());
    }

    @Test
    public void connectionInfoIsStreamedUntilUnregistered() {
        List<Object> sent = new ArrayList<>();
        StreamRegistration registration = new StreamRegistration(new ChannelBinding("status", (name, message) -> sent.add(message)));
        EventSinkHandle sink = new EventSinkHandle(registration);
        // The sink only sends while it is the registration's active sink.
        registration.activeSink.set(sink);
        ServiceHolder holder = new ServiceHolder(0, new v2ray.V2rayState(app));
        // Registering starts listening for V2RAY_CONNECTION_INFO broadcasts on the held context.
        holder.registerV2rayReceiver(null, sink);
        broadcast("CONNECTED");
        broadcast("DISCONNECTED");
        holder.unregisterV2rayReceiver();
        // The second unregister adds nothing; only one null, the end-of-stream message, is sent.
        holder.unregisterV2rayReceiver();
        // This broadcast is sent after unregistering, so it must not reach the sink.
        broadcast("LATE");
        assertEquals(3, sent.size());
        assertEquals("CONNECTED", ((Bundle) sent.get(0)).getString("STATE"));
        assertEquals("DISCONNECTED", ((Bundle) sent.get(1)).getString("STATE"));
        assertNull(sent.get(2));
        // No receiver is left registered on the application.
        assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());

        EventSinkHandle replaced = new EventSinkHandle(registration);
        holder.registerV2rayReceiver(null, replaced);
        // Another sink becomes active, so nothing from the next unregister reaches the messenger,
        // and sent stays at 3.
        registration.activeSink.set(new EventSinkHandle(registration));
        holder.unregisterV2rayReceiver();
        assertEquals(3, sent.size());
    }

    private void broadcast(String state) {
        app.sendBroadcast(new Intent("V2RAY_CONNECTION_INFO").putExtra("STATE", state));
        // Idling the main looper runs the receiver before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void configRequestIsSentOneWay() {
        ConfigService service = new ConfigService();
        tasks.CompletionSource completion = new tasks.CompletionSource();
        // The held ConfigRequest goes out through ConfigClient's proxy to the fake binder.
        new ServiceHolder(0, new requests.ConfigRequest("fetch")).sendToService(new config.ConfigClient(service), completion);
        assertEquals(1, service.code);
        // The call is one-way, yet the completion is still marked done.
        assertEquals(Binder.FLAG_ONEWAY, service.flags);
        assertEquals(1, service.marker);
        assertEquals("fetch", service.content);
        assertTrue(completion.done);

        new ServiceHolder(0, null).sendToService(new config.ConfigClient(service), new tasks.CompletionSource());
        // A null request is sent with marker 0.
        assertEquals(0, service.marker);
    }

    @Test
    public void toolbarMenuHandsOnListenersAndAnswersClicks() {
        ActionMenuView view = new ActionMenuView(app);
        List<MenuModel> models = new ArrayList<>();
        // Captures each MenuModel that the view's menu callback receives.
        view.mMenuBuilderCallback = models::add;
        view.mOnMenuItemClickListener = new ServiceHolder(0, new Toolbar(app));
        ServiceHolder menu = new ServiceHolder(0, view);
        MenuModel model = new MenuModel() { };
        // addListener on a view-holding ServiceHolder hands the model to mMenuBuilderCallback.
        menu.addListener(model);
        assertEquals(List.of(model), models);
        // A click on a plain RoboMenuItem, passed through the Toolbar-holding listener, answers
        // false.
        assertFalse(menu.onMenuItemClick(new RoboMenuItem()));
    }

    @Test
    public void profileInstallResultIsLoggedAndSet() {
        ProfileInstallReceiver receiver = new ProfileInstallReceiver();
        // A pending result lets the receiver's result code be set outside onReceive.
        receiver.setPendingResult(new BroadcastReceiver.PendingResult(0, null, null, 0, true, false, null, 0, 0));
        ServiceHolder callback = new ServiceHolder(0, receiver);
        // Code 1 sets the receiver's result code to 1 and logs RESULT_INSTALL_SUCCESS under the
        // ProfileInstaller tag.
        callback.onResultCode(1, null);
        assertEquals(1, receiver.getResultCode());
        IOException failure = new IOException("disk");
        // Code 7 logs RESULT_IO_EXCEPTION with the data object attached as the throwable.
        callback.onResultCode(7, failure);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
        assertEquals("RESULT_INSTALL_SUCCESS", logs.get(0).msg);
        assertEquals("RESULT_IO_EXCEPTION", logs.get(1).msg);
        assertSame(failure, logs.get(1).throwable);
    }
}
