/*
 * Stand-in for the third-party HTTP client (com.kreactive.feedget.networkclient), which no registry
 * serves: only the member this project calls.
 */
package com.kreactive.feedget.networkclient;

public class GenericHttpClient {

    public static void setDebugMode(boolean debugMode) {
    }
}
