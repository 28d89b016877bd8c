/*
 * Holds the server root address as one constant.
 */
package net.evvera.android.tu.service;

public class Config {

    public static final String BASE_URL = "http://203.0.113.10:3333";
}
