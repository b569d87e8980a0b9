/*
 * Resolves host names for OkHttp with the system resolver.
 */
package com.taltevan.base.callback;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

/**
 * The shared client's host lookup: the system's.
 */
class CustomDns implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Dns.SYSTEM returns all addresses of the host and throws UnknownHostException when none
        // are found.
        return Dns.SYSTEM.lookup(hostname);
    }
}
