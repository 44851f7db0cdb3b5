/*
 * Lets AdManager and AdLoadTask send requests through an interface that HttpHelper implements.
 */
package com.game.download;

import java.io.IOException;

/**
 * Sends a request to the ad server: a GET when data is null, else a POST of data. Returns the
 * reply's body.
 */
public interface NetHelper {

    String request(String url, String data) throws IOException;
}
