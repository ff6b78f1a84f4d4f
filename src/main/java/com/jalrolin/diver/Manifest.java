/*
 * Names the custom push message permission as a constant string.
 */
package com.jalrolin.diver;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.cangganglot.diver.permission.JPUSH_MESSAGE";
    }
}
