/*
 * Mutable holder for an ads-allowed flag and a ppid string.
 */
package com.lanvonex.core.model;

public class PlayerConfig {

    public boolean adsAllowed;
    public String ppid;
}
