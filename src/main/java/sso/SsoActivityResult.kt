package sso

import android.content.Intent

/** An activity result forwarded to the sign-in providers waiting for it. */
data class SsoActivityResult(val requestCode: Int, val resultCode: Int, val data: Intent?)
