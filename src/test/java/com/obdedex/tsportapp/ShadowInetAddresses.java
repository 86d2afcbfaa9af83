/*
 * A Robolectric shadow whose isNumericAddress accepts only dotted four-part numbers or strings
 * containing a colon. Host names are therefore never numeric.
 */
package com.obdedex.tsportapp;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric answers isNumericAddress by resolving the name, so a host name such as "localhost" counts as
 * an IP literal there (the OSS SDK then takes its IP-endpoint path). As on a device: literals only.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
