// Stand-in for Play services' Status.
package com.google.android.gms.common.api;

/**
 * Takes success as a given flag, where Play services derives it from a status code.
 */
public final class Status implements Result {
    private final boolean success;
    private final String message;

    public Status(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getStatusMessage() {
        return message;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
