/*
 * Stand-in for the message builder of Tink's shaded protobuf, which is not served here.
 * A message once handed out by build() never changes: the next copyOnWrite() copies it first.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.function.UnaryOperator;

public abstract class GeneratedMessageLite {

    public static class Builder {

        /** The message being built. */
        public Object instance;

        private final UnaryOperator<Object> copier;

        private boolean built;

        public Builder(Object message, UnaryOperator<Object> copier) {
            this.instance = message;
            this.copier = copier;
        }

        /** Called before each change. */
        public void copyOnWrite() {
            if (built) {
                instance = copier.apply(instance);
                built = false;
            }
        }

        /** Builds the message and returns it. */
        public Object build() {
            built = true;
            return instance;
        }
    }
}
