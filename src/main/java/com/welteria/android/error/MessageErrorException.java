/*
 * Unchecked exception that carries only an integer error code and no message.
 */
package com.welteria.android.error;

public class MessageErrorException extends RuntimeException
{
    public int errorCode;

    public MessageErrorException(int errorCode)
    {
        this.errorCode = errorCode;
    }
}
