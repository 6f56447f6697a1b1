/*
 * Final class with no members: it holds no state and offers no methods.
 */
package com.lanvonex.mobile;

public final class MobileUtils {

}
