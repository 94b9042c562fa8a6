/*
 * Holds one int value, fixed when the object is constructed.
 */
package impl;

public final class LegacyImpl {

    public final int value;

    public LegacyImpl(int value) {
        this.value = value;
    }
}
