package keyset;

/** The token that a caller shows to hand over secret key bytes. */
public final class KeyAccess {
}
