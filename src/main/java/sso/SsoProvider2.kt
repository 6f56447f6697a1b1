package sso

import dl.b_2
import dl.w_2
import ssomodel.SsoCredential

interface SsoProvider2 {

    fun initialize(): b_2

    fun authenticate(): w_2<SsoCredential>
}
