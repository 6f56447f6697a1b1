/*
 * Declares a final class with no members.
 */
package com.lanvonex.core.service.retrofit;

public final class RetrofitUtils {
}
