/*
 * Exception that carries only a message resource id, with no text or cause of its own.
 */
package com.welteria.android.ui.login.view;

/**
 * Thrown by a validator; carries the string resource of the message the input shows.
 */
public class InputWithSuccessIndicatorView$Validator$ValidationException extends Exception {

    public final int messageResId;

    public InputWithSuccessIndicatorView$Validator$ValidationException(int messageResId) {
        this.messageResId = messageResId;
    }
}
