/*
 * The status a keyset key can hold; ENABLED is its only value.
 */
package keyproto;

public enum KeyStatus {
    ENABLED
}
