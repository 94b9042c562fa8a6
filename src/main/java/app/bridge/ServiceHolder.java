/*
 * Wraps one payload object chosen by the constructor, tagged with an integer kind, and serves many
 * unrelated callers by casting that payload to whatever its methods expect: a keyset builder for
 * adding keys and picking a primary, a content provider client for font queries, a profile
 * installer receiver for result codes, an atomic state cell for load-state transitions, a
 * big-endian byte buffer for reads, and a v2ray bridge state for receiver registration. Each
 * constructor fixes both kind and payload once, and callers must only use the methods that match
 * that payload, since every other method fails with a ClassCastException.
 */
package app.bridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.github.blueboytm.flutter_v2ray.v2ray.V2rayReceiver;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.NoSuchPaddingException;

import support.ComponentHandle;
import support.StreamRegistration;

import state.FinalState;
import state.IdleState;
import state.InitialState;
import state.LoadState;

import flow.MutableCell;
import flow.StateCell;

import keyproto.KeyStatus;
import keyproto.KeyTemplate;
import keyproto.KeysetBuilder;
import keyproto.KeysetData;
import keyproto.KeysetKey;
import keyproto.PrefixType;

/**
 * Each interface method here casts the payload to one fixed type, so an instance built for one
 * purpose cannot serve the others.
 */
public class ServiceHolder implements MenuCallback, support.MenuItemListener, fonts.ProviderQuery, profile.DiagnosticsCallback, fontstyle.StyleReader, pdf.PdfSource, events.StreamListener, remote.RemoteTask, engine.InstanceSource {

    /**
     * Tag set by the constructors (3, 5, 10, 13, 17, 25, 26 and others); only size() reads it, to
     * tell kinds 11 and 24 apart from the rest.
     */
    public int kind;

    public static ServiceHolder shared;

    /**
     * Set exactly once per constructor; its runtime type follows from the constructor used, not
     * from any check.
     */
    public final Object payload;


    public ServiceHolder(ComponentHandle handle)
    {
        this.kind = 3;
        this.payload = handle;
    }

    public ServiceHolder(engine.EngineProvider provider) {
        this.kind = 25; this.payload = provider;
    }

    public ServiceHolder(ClassLoader loader) {
        this.kind = 17;
        this.payload = loader;
    }


    /**
     * Kinds 23 and 28 get an empty HashMap; every other kind gets a StateCell starting at
     * IdleState, e.g. new ServiceHolder(4) is ready for getState and updateState.
     */
    public ServiceHolder(int i) {
        this.kind = i;

        if (i != 23) {
            if (i != 28) {
                this.payload = new StateCell(IdleState.INSTANCE);
                return;
            } else {
                this.payload = new HashMap();
                return;
            }
        }
        this.payload = new HashMap();
    }

    public ServiceHolder(boolean value) {
        this.kind = 10; this.payload = new AtomicBoolean(value);
    }

    /**
     * No consistency check: the caller must pair the kind with a payload of the matching type.
     */
    public ServiceHolder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The client is null when no provider matches the uri, which is why close and queryProvider
     * both test for null.
     */
    public ServiceHolder(Context context, Uri uri) {
        this.kind = 5;
        this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Only kind 16 uses the view, taking its overlay; any other kind ignores the view and picks an
     * implementation by SDK level, both built with the argument 5.
     */
    public ServiceHolder(View view, int i) {
        this.kind = i;
        if (i != 16) {
            this.payload = Build.VERSION.SDK_INT >= 30 ? new impl.Api30Impl(5) : new impl.LegacyImpl(5);
            return;
        }
        this.payload = view.getOverlay();
    }

    public ServiceHolder(ByteBuffer buffer) {
        this.kind = 13;
        this.payload = buffer;
        // Sets big-endian on the caller's buffer itself, so other users of that buffer see the
        // same order; readUnsignedInt relies on it.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    /**
     * The key access is only checked for null, never inspected; the result has kind 26, so size()
     * takes its default branch and returns the byte array length.
     */
    public static ServiceHolder fromBytes(byte[] data, keyset.KeyAccess access) {
        if (access != null) {
            return new ServiceHolder(26, bytes.ImmutableBytes.copyOf(data));
        }
        throw new NullPointerException("SecretKeyAccess required");
    }

    /**
     * Casting to the inferred type parameter lets checked exceptions escape unwrapped without a
     * throws clause; callers write throw rethrow(t) so the compiler sees a throw, and the method
     * itself never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Loads Consumer through the held class loader, so the class matches the one the window
     * component was loaded against; a missing class surfaces as ClassNotFoundException.
     */
    public final Class loadConsumerClass() throws ClassNotFoundException {
        Object loader = this.payload;
        Class<?> loadClass = ((ClassLoader) loader).loadClass("java.util.function.Consumer");
        checks.Checks.checkNotNullValue(loadClass, "loader.loadClass(\"java.util.function.Consumer\")");
        return loadClass;
    }

    /**
     * The id is drawn before the prefix check, so an UNKNOWN_PREFIX call uses up a random draw but
     * adds nothing. Every setter is preceded by copyOnWrite so the builder mutates its own copy,
     * and the new key is always enabled.
     */
    public final synchronized KeysetKey createKey(keyproto.KeyMaterial keyData, PrefixType prefixType) throws GeneralSecurityException {
        int keyId = generateKeyId();
        if (prefixType == PrefixType.UNKNOWN_PREFIX) {
            throw new GeneralSecurityException("unknown output prefix type");
        }
        GeneratedMessageLite.Builder builder = KeysetKey.newBuilder();
        builder.copyOnWrite();
        KeysetKey.setKeyData((KeysetKey) builder.instance, keyData);
        builder.copyOnWrite();
        KeysetKey.setKeyId((KeysetKey) builder.instance, keyId);
        builder.copyOnWrite();
        KeysetKey.setStatusEnabled((KeysetKey) builder.instance);
        builder.copyOnWrite();
        KeysetKey.setOutputPrefixType((KeysetKey) builder.instance, prefixType);
        return (KeysetKey) builder.build();
    }

    public final synchronized KeysetKey createKeyFrom(KeyTemplate template) throws GeneralSecurityException {
        return createKey(keyset.KeyRegistry.newKeyData(template), template.getOutputPrefixType());
    }

    /**
     * Linear scan of the current key list, so each call costs one pass over all keys.
     */
    public final synchronized boolean containsKeyId(int keyId) {
        Iterator it = Collections.unmodifiableList(((KeysetData) ((KeysetBuilder) this.payload).instance).getKeyList()).iterator();
        while (it.hasNext()) {
            if (((KeysetKey) it.next()).getKeyId() == keyId) {
                return true;
            }
        }
        return false;
    }

    // Draws random ids until one is not used by any key of the keyset.
    public final synchronized int generateKeyId() {
        int nextInt;
        do {
            nextInt = keyids.KeyIds.randomKeyId();
        } while (containsKeyId(nextInt));
        return nextInt;
    }

    /**
     * Holding the lock across id generation and insertion keeps ids unique. The added key is
     * enabled but not primary; setPrimaryKey must be called separately.
     */
    public final synchronized void addKey(KeyTemplate template) throws GeneralSecurityException {
        KeysetKey key = createKeyFrom(template);
        KeysetBuilder builder = (KeysetBuilder) this.payload;
        builder.copyOnWrite();
        KeysetData.addKey((KeysetData) builder.instance, key);
    }

    @Override
    public final void close() {
        // May be null when no provider was found at construction; releasing is then skipped.
        ContentProviderClient client = (ContentProviderClient) this.payload;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public final Object lookup(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Kind 25 only; the second argument is always null.
        return ((engine.EngineProvider) this.payload).getInstance(str, null);
    }

    /**
     * Builds a dynamic Consumer proxy around the listener, adds it reflectively through
     * addWindowLayoutInfoListener(Activity, Consumer), and returns a registration holding the
     * remove method, the component and that same proxy so it can later be removed. Any reflective
     * failure is rethrown unchanged.
     */
    public final layout.ListenerRegistration registerWindowLayoutListener(Object component, types.ClassRef listener, Activity activity, callbacks.LayoutCallback scope) {
        try {
            checks.Checks.checkNotNullParameter(component, "obj");
            checks.Checks.checkNotNullParameter(activity, "activity");
            layout.ConsumerHandler handler = new layout.ConsumerHandler(listener, scope);
            ClassLoader loader = (ClassLoader) this.payload;
            // The proxy must implement the Consumer class from the same loader, or the reflective
            // add would reject it as the wrong type.
            Object newProxyInstance = Proxy.newProxyInstance(loader, new Class[]{loadConsumerClass()}, handler);
            checks.Checks.checkNotNullValue(newProxyInstance, "newProxyInstance(loader,\u2026onsumerClass()), handler)");
            Class<?> cls = component.getClass();
            Method method = cls.getMethod("addWindowLayoutInfoListener", Activity.class, loadConsumerClass());
            method.invoke(component, activity, newProxyInstance);
            Class<?> cls2 = component.getClass();
            Method method2 = cls2.getMethod("removeWindowLayoutInfoListener", loadConsumerClass());
            return new layout.ListenerRegistration(method2, component, newProxyInstance);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.payload;
        if (client == null) {
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final void onResultCode(int code, Object obj) {
        String str = "";
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Only codes 6, 7 and 8 log as errors with obj cast to Throwable; every code, known or
        // not, is then stored as the receiver's broadcast result code.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.payload).setResultCode(code);
    }

    @Override
    public final void onDiagnosticCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * The first key with a matching id decides the outcome: enabled becomes primary, otherwise it
     * throws. For ids 7 (enabled) and 9 (disabled), setPrimaryKey(9) throws "not enabled" and
     * setPrimaryKey(5) throws "key not found".
     */
    public final synchronized void setPrimaryKey(int i) throws GeneralSecurityException {
        for (int index = 0; index < ((KeysetData) ((KeysetBuilder) this.payload).instance).getKeyCount(); index++) {
            KeysetKey key = ((KeysetData) ((KeysetBuilder) this.payload).instance).getKey(index);
            if (key.getKeyId() == i) {
                KeyStatus enabledStatus = KeyStatus.ENABLED;
                if (key.getStatus().equals(enabledStatus)) {
                    KeysetBuilder builder = (KeysetBuilder) this.payload;
                    builder.copyOnWrite();
                    KeysetData.setPrimaryKeyId((KeysetData) builder.instance, i);
                    return;
                }
                throw new GeneralSecurityException("cannot set key as primary because it's not enabled: " + i);
            }
        }
        throw new GeneralSecurityException("key not found: " + i);
    }

    /**
     * Builds from the builder's current contents, so later addKey calls do not change a view
     * already returned.
     */
    public final synchronized keyset.KeysetView getKeysetHandle() throws GeneralSecurityException {
        return keyset.KeysetView.fromKeyset((KeysetData) ((KeysetBuilder) this.payload).build());
    }

    @Override
    public final void addListener(MenuModel menu) {
        // Without a builder callback on the menu view, the listener is silently dropped.
        MenuCallback menuPresenter = ((ActionMenuView) this.payload).mMenuBuilderCallback;
        if (menuPresenter != null) {
            menuPresenter.addListener(menu);
        }
    }

    // Moves the held state forward, retrying until the compare-and-set succeeds.
    public final void updateState(LoadState newState) {
        checks.Checks.checkNotNullParameter(newState, "newState");
        MutableCell mutableCell = (MutableCell) this.payload;
        StateCell cell;
        Object expected;
        Object update;
        do {
            cell = (StateCell) mutableCell;
            cell.getClass();
            update = markers.Markers.NULL;
            // Re-read on every pass so a retry works from the value another thread just wrote.
            expected = StateCell.STATE.get(cell);
            if (expected == update) {
                expected = null;
            }
            LoadState next = (LoadState) expected;
            // Initial or Idle is always replaced; Active is replaced only by a higher level, e.g.
            // current level 2 with new level 1 keeps the current state and writes it back
            // unchanged; Final is kept; anything else, including null, throws.
            if (!((next instanceof InitialState) || checks.Checks.areEqual(next, IdleState.INSTANCE))) {
                if (!(next instanceof state.ActiveState)) {
                    if (!(next instanceof FinalState)) {
                        throw new errors.UnexpectedStateException();
                    }
                } else if (newState.level > next.level) {
                    next = newState;
                }
            } else {
                next = newState;
            }
            // The cell keeps a marker object in place of null.
            if (expected == null) {
                expected = update;
            }
            if (next != null) {
                update = next;
            }
        } while (!cell.compareAndSet(expected, update));
    }

    @Override
    public final int getValue(Object obj) {
        // Expects a FontEntry; any other object fails the cast.
        return ((fontinfo.FontEntry) obj).value;
    }

    /**
     * Moves the position by i bytes, backwards for negative i; a target outside zero to the limit
     * makes Buffer.position throw IllegalArgumentException.
     */
    public final void skip(int i) {
        Object obj = this.payload;
        ((Buffer) (ByteBuffer) obj).position(((ByteBuffer) obj).position() + i);
    }

    @Override
    public final boolean isFlagged(Object obj) {
        return ((fontinfo.FontEntry) obj).flagged;
    }

    public final long readUnsignedInt() {
        // Masks the signed int to its unsigned value, e.g. bytes FF FF FF FE read as -2 become
        // 4294967294; consumes four bytes and throws BufferUnderflowException if fewer remain.
        return ((ByteBuffer) this.payload).getInt() & 4294967295L;
    }

    @Override
    public final PdfDocument openPdf(Context context, PdfiumCore pdfiumCore, String str) {
        // The context is unused; the held byte array is the document and str its password.
        return pdfiumCore.newDocument((byte[]) this.payload, str);
    }

    @Override
    public final void unregisterV2rayReceiver() {
        events.EventSinkHandle sink = ((v2ray.V2rayState) this.payload).eventSink;
        // getAndSet makes the end-of-stream message go out once only, and only while this sink is
        // still the active one, so a newer sink is not ended.
        if (sink != null && !sink.closed.getAndSet(true)) {
            StreamRegistration registration = sink.registration;
            if (((AtomicReference) registration.activeSink).get() == sink) {
                events.ChannelBinding binding = (events.ChannelBinding) registration.binding;
                binding.messenger.send(binding.name, null);
            }
        }
        v2ray.V2rayState bridgeState = (v2ray.V2rayState) this.payload;
        BroadcastReceiver broadcastReceiver = bridgeState.receiver;
        if (broadcastReceiver != null) {
            bridgeState.context.unregisterReceiver(broadcastReceiver);
            ((v2ray.V2rayState) this.payload).receiver = null;
        }
    }

    @Override
    public final void sendToService(com.google.android.gms.common.internal.BaseGmsClient client, Object obj) {
        try {
            config.ConfigClient configClient = (config.ConfigClient) client;
            tasks.CompletionSource completion = (tasks.CompletionSource) obj;
            binder.BinderProxyBase proxy = configClient.getService();
            requests.ConfigRequest request = (requests.ConfigRequest) this.payload;

            Parcel parcel = Parcel.obtain();
            // After the interface token, an int 0 or 1 marks whether a request follows, so the
            // remote side knows whether to read one.
            parcel.writeInterfaceToken(proxy.descriptor);
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is needed; the parcel is
                // recycled in the finally block even if transact throws.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            // Completed only after the call returns; a failure skips completion and is rethrown
            // unchanged.
            completion.complete(null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void registerV2rayReceiver(Object obj, events.EventSinkHandle sink) {
        v2ray.V2rayState bridgeState = (v2ray.V2rayState) this.payload;
        bridgeState.eventSink = sink;
        V2rayReceiver.vpnStatusSink = sink;
        if (bridgeState.receiver == null) {
            bridgeState.receiver = new V2rayReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("V2RAY_CONNECTION_INFO");
        // From SDK 33 registration goes through the compat helper instead of the plain Context
        // call.
        if (Build.VERSION.SDK_INT >= 33) {
            Context context = ((v2ray.V2rayState) this.payload).context;
            compat.ReceiverCompat.registerReceiver(context, ((v2ray.V2rayState) this.payload).receiver, intentFilter);
        } else {
            ((v2ray.V2rayState) this.payload).context.registerReceiver(((v2ray.V2rayState) this.payload).receiver, intentFilter);
        }
    }

    public final LoadState getState() {
        StateCell cell = (StateCell) this.payload;
        cell.getClass();
        Object current = StateCell.STATE.get(cell);
        // Translates the cell's null marker back to a real null.
        return (LoadState) (current == markers.Markers.NULL ? null : current);
    }

    // Length of the wrapped byte data, read according to the holder's kind.
    public final int size() {
        // Kind 11 holds a datastore ByteString and kind 24 a Tink ByteString; every other kind,
        // such as 26 from fromBytes, is read as ImmutableBytes.
        int i = this.kind;
        if (i == 11) {
            return ((androidx.datastore.preferences.protobuf.ByteString) this.payload).size();
        }
        if (i != 24) {
            return ((bytes.ImmutableBytes) this.payload).data.length;
        }
        return ((ByteString) this.payload).size();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The click listener is cast to ServiceHolder wrapping a Toolbar; with no listener set, or
        // no menu providers on that toolbar, the click is reported as unhandled.
        support.MenuItemListener presenter = ((ActionMenuView) this.payload).mOnMenuItemClickListener;
        if (presenter != null) {
            ServiceHolder service = (ServiceHolder) presenter;

            Iterator providers = ((CopyOnWriteArrayList) ((Toolbar) service.payload).mMenuHostHelper.mMenuProviders).iterator();
            if (providers.hasNext()) {
                ((menu.MenuItemProvider) providers.next()).getClass();
                throw null;
            } else {
                ((Toolbar) service.payload).getClass();
                return false;
            }
        }
        return false;
    }

}
