/*
 * Declares the callback type that AdManager.requestData posts its result to.
 */
package com.game.download;

/**
 * Receives a remote config value on the main thread.
 */
public abstract class ConfigCallback {

    public abstract void onResult(String value);
}
