/*
 * Listener with a free result type T that adds nothing to BaseListener.
 */
package com.dradera.zashield.fnetwork.listener;

public abstract class JsonListener<T> extends BaseListener<T>{
}
