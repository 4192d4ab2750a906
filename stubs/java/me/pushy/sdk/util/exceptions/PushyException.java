// Stand-in for Pushy's PushyException: registering the device for push messages failed.
package me.pushy.sdk.util.exceptions;

public class PushyException extends Exception {
    public PushyException(String message) {
        super(message);
    }
}
