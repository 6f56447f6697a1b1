/*
 * Pairs a Shop with a receipt string, compared by value and Serializable.
 */
package com.lanvonex.core.model;

import java.io.Serializable;

public class PendingSubscription implements Serializable {
    public final Shop shop;
    public final String receipt;

    public PendingSubscription(Shop shop, String receipt) {
        this.shop = shop;
        this.receipt = receipt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PendingSubscription that = (PendingSubscription) o;

        // Receipt is compared with equals and shop by identity; receipt must be non-null here, and
        // both fields must be non-null in hashCode, or a NullPointerException follows.
        return receipt.equals(that.receipt) && shop == that.shop;
    }

    @Override
    public int hashCode() {
        int result = shop.hashCode();
        result = 31 * result + receipt.hashCode();
        return result;
    }
}
