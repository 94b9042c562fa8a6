/*
 * Stand-in for the message builder of Tink's shaded protobuf, which is not served here.
 * A message once handed out by c() never changes: the next f() copies it first.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.function.UnaryOperator;

public class x_2 {

    /** The message being built. */
    public Object e;

    private final UnaryOperator<Object> copier;

    private boolean built;

    public x_2(Object message, UnaryOperator<Object> copier) {
        this.e = message;
        this.copier = copier;
    }

    /** Called before each change. */
    public void f() {
        if (built) {
            e = copier.apply(e);
            built = false;
        }
    }

    /** Builds the message and returns it. */
    public Object c() {
        built = true;
        return e;
    }
}
