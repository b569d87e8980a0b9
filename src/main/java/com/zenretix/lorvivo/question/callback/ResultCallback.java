/*
 * Callback interface that delivers one untyped result object through onResult.
 */
package com.zenretix.lorvivo.question.callback;

public interface ResultCallback
{
    void onResult(Object obj);
}
