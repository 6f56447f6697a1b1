/*
 * Defines a checked exception that always carries a fixed message about an unregistered watch
 * call.
 */
package com.lanvonex.core.component.timeshift;

public class WatchCallNotRegistered extends Exception {

    public WatchCallNotRegistered() {
        super("Watch call was not registered!");
    }

}
