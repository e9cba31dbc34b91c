package com.telvelix.dm_recyclerview.view;

/**
 * Callback for the exception handler.
 */
public interface ErrorHandler
{
    /**
     * Executed when an unexpected error occurs.
     *
     * @param throwable error.
     */
    void onError(Throwable throwable);
}
