/*
 * Carries the message of an unsuccessful ApiResponse, created by ResultMapper and shown as a toast
 * by ErrorHandlingSubscriber.
 */
package com.nordemex.training.network;

public class ApiException extends Exception {
    public ApiException(String reason) {
        super(reason);
    }
}
