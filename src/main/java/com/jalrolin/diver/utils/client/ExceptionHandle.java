package com.jalrolin.diver.utils.client;

/**
 * Error wrapper handed to BaseObserver subclasses.
 */
public class ExceptionHandle {

    /** A failure with its cause and an error code (1000 when the cause is not a known one). */
    public static class ResponeThrowable extends Exception {
        public int code;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
}
