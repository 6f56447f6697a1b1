/*
 * Lists the four sign-in providers that key SsoManager's provider map.
 */
package com.lanvonex.ssomanager

enum class SsoProvider2 {
    Amazon, 
    Google, 
    Facebook,
    GoogleOneTap;
}
