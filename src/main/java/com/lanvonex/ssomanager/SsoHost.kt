/*
 * Pairs a Context with an optional, reassignable activity; @JvmOverloads gives Java a context-only
 * constructor.
 */
package com.lanvonex.ssomanager

import android.content.Context

class SsoHost @JvmOverloads constructor(val context: Context, var activity: androidx.appcompat.app.AppCompatActivity? = null)
