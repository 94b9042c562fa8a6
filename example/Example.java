/*
 * Builds a two-key keyset through a ServiceHolder, makes the second key primary, and prints every
 * key id and the primary id. It then skips four bytes of a buffer and prints the next four as an
 * unsigned int.
 */
import java.nio.ByteBuffer;

import app.bridge.ServiceHolder;
import keyproto.*;

public class Example {

    public static void main(String[] args) throws Exception {
        ServiceHolder keyset = new ServiceHolder(0, new KeysetBuilder());
        KeyTemplate template = new KeyTemplate("type.example/AesGcmKey", 16, PrefixType.TINK);
        keyset.addKey(template);
        keyset.addKey(template);
        keyset.setPrimaryKey(keyset.getKeysetHandle().keyset.getKey(1).getKeyId());
        KeysetData view = keyset.getKeysetHandle().keyset;
        for (KeysetKey key : view.getKeyList()) {
            System.out.println("key id: " + key.getKeyId());
        }
        System.out.println("primary id: " + view.getPrimaryKeyId());

        ServiceHolder reader = new ServiceHolder(ByteBuffer.wrap(new byte[] {1, 2, 3, 4, 0, 0, 1, 0}));
        reader.skip(4);
        // The bytes 0,0,1,0, read big-endian, give 256.
        System.out.println("unsigned int: " + reader.readUnsignedInt());
    }
}
