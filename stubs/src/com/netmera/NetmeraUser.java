package com.netmera;

/**
 * Stand-in for the Netmera SDK's user profile (a push service, not served); the app extends it.
 */
public class NetmeraUser {
}
