package com.solnovan;

/**
 * API Key used for the Google APIs.
 */
public class DeveloperKey {

    /**
     * Compile-time constant, so callers inline the value when they are compiled.
     */
    public static final String DEVELOPER_KEY = "YOUR_API_KEY";

}
