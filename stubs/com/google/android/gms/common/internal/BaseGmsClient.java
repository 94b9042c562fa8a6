/*
 * Stand-in for the base of Play services' clients, which do not run here: a subclass gives
 * the connected service's interface.
 */
package com.google.android.gms.common.internal;

public abstract class BaseGmsClient {

    /** The connected service's interface. */
    public abstract Object getService();
}
