/*
 * Wraps one int value that the constructor sets and nothing changes afterwards.
 */
package impl;

public final class Api30Impl {

    public final int value;

    public Api30Impl(int value) {
        this.value = value;
    }
}
