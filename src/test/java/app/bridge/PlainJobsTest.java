/*
 * JUnit tests of ServiceHolder jobs that run without Android. They cover keyset building and its
 * input checks, secret-byte copying and sizing, load-state updates, font style reading, metadata
 * byte reading, cipher lookup and PDF opening. Each test builds a ServiceHolder around the payload
 * for one job and checks its results and refusals.
 */
package app.bridge;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;

import org.junit.Test;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.shockwave.pdfium.*;

import bytes.ImmutableBytes;
import errors.UnexpectedStateException;
import flow.StateCell;
import fontinfo.FontEntry;
import keyproto.*;
import keyset.KeyAccess;
import state.*;

/** Jobs of ServiceHolder that need no Android runtime. */
public class PlainJobsTest {

    /**
     * A 16-byte key with the TINK prefix, which addKey accepts.
     */
    private static final KeyTemplate TEMPLATE = new KeyTemplate("type.example/AesGcmKey", 16, PrefixType.TINK);

    @Test
    public void keysetAddsKeysSetsPrimaryAndHandsOutFixedViews() throws Exception {
        ServiceHolder holder = new ServiceHolder(0, new KeysetBuilder());
        holder.addKey(TEMPLATE);
        holder.addKey(TEMPLATE);
        KeysetData before = holder.getKeysetHandle().keyset;
        int second = before.getKey(1).getKeyId();
        assertNotEquals(before.getKey(0).getKeyId(), second);
        assertEquals(KeyStatus.ENABLED, before.getKey(0).getStatus());
        assertEquals(KeyStatus.ENABLED, before.getKey(1).getStatus());
        // Adding keys leaves the primary id at its starting value of 0.
        assertEquals(0, before.getPrimaryKeyId());

        holder.setPrimaryKey(second);
        holder.addKey(TEMPLATE);
        KeysetData after = holder.getKeysetHandle().keyset;
        assertEquals(second, after.getPrimaryKeyId());
        assertEquals(3, after.getKeyCount());
        // The earlier view still counts 2 keys and primary 0, so handed-out keysets don't follow
        // later changes.
        assertEquals(2, before.getKeyCount());
        assertEquals(0, before.getPrimaryKeyId());
    }

    @Test
    public void secretBytesAreCopiedAndSized() {
        byte[] data = {1, 2, 3};
        ServiceHolder held = ServiceHolder.fromBytes(data, new KeyAccess());
        // Changing the caller's array afterwards leaves the held bytes unchanged.
        data[0] = 9;
        assertArrayEquals(new byte[] {1, 2, 3}, ((ImmutableBytes) held.payload).data);
        assertEquals(3, held.size());
        // size reports the byte length of either ByteString kind: 2 and 4 here.
        assertEquals(2, new ServiceHolder(11, new androidx.datastore.preferences.protobuf.ByteString(new byte[2])).size());
        assertEquals(4, new ServiceHolder(24, new ByteString(new byte[4])).size());
    }

    @Test
    public void keysetAndSecretBytesRefuseBadInput() {
        ServiceHolder holder = new ServiceHolder(0, new KeysetBuilder());
        // A template with UNKNOWN_PREFIX is refused.
        assertThrows(GeneralSecurityException.class, () -> holder.addKey(new KeyTemplate("t", 16, PrefixType.UNKNOWN_PREFIX)));
        // An id that isn't in the keyset is refused, and the message names the id.
        assertEquals("key not found: 42", assertThrows(GeneralSecurityException.class, () -> holder.setPrimaryKey(42)).getMessage());
        // A null KeyAccess token throws NullPointerException.
        assertThrows(NullPointerException.class, () -> ServiceHolder.fromBytes(new byte[1], null));
    }

    @Test
    public void stateMovesByItsRulesAndRefusesAnUnknownState() {
        ServiceHolder holder = new ServiceHolder(0);
        // A fresh state holder starts in the shared IdleState.
        assertSame(IdleState.INSTANCE, holder.getState());
        holder.updateState(new ActiveState(1));
        assertEquals(1, holder.getState().level);
        holder.updateState(new ActiveState(3));
        holder.updateState(new ActiveState(2));
        // Moving from level 3 down to 2 is ignored, so the level stays 3.
        assertEquals(3, holder.getState().level);
        FinalState done = new FinalState(4);
        holder.updateState(done);
        holder.updateState(new ActiveState(9));
        // Once FinalState is held, a later ActiveState doesn't replace it.
        assertSame(done, holder.getState());

        ServiceHolder empty = new ServiceHolder(0, new StateCell(null));
        // getState reports the empty cell's state as null.
        assertNull(empty.getState());
        // That state fits no update rule, so the update throws.
        assertThrows(UnexpectedStateException.class, () -> empty.updateState(new InitialState(0)));
    }

    @Test
    public void fontStyleIsRead() {
        ServiceHolder reader = new ServiceHolder(0);
        FontEntry bold = new FontEntry(700, true), regular = new FontEntry(400, false);
        assertTrue(reader.getValue(bold) == 700 && reader.isFlagged(bold));
        assertTrue(reader.getValue(regular) == 400 && !reader.isFlagged(regular));
    }

    @Test
    public void metadataReaderSkipsAndReadsUnsignedInts() {
        ServiceHolder reader = new ServiceHolder(ByteBuffer.wrap(new byte[] {0, 0, 0, 0, 0, -1, -1, -1, -2}));
        reader.skip(5);
        // After 5 skipped bytes, FF FF FF FE is read big-endian as 0xFFFFFFFE = 4294967294,
        // returned as a long so it stays positive.
        assertEquals(4294967294L, reader.readUnsignedInt());
    }

    @Test
    public void cipherIsLookedUpByName() throws Exception {
        ServiceHolder lookup = new ServiceHolder(new engine.EngineProvider());
        // The named algorithm comes back; an unknown name throws NoSuchAlgorithmException.
        assertEquals("AES/GCM/NoPadding", ((Cipher) lookup.lookup("AES/GCM/NoPadding")).getAlgorithm());
        assertThrows(NoSuchAlgorithmException.class, () -> lookup.lookup("NoSuchCipher"));
    }

    @Test
    public void pdfOpensTheHeldBytesWithThePassword() {
        byte[] pdf = {'%', 'P', 'D', 'F'};
        PdfDocument document = new ServiceHolder(0, pdf).openPdf(null, new PdfiumCore(), "secret");
        // The document gets the held array itself and the password, even with a null context.
        assertSame(pdf, document.data);
        assertEquals("secret", document.password);
    }
}
