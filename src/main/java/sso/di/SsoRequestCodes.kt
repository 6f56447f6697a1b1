/*
 * Gathers the Google, Facebook and One Tap request codes into a list, turns that list into a
 * membership predicate, and creates the subject that carries activity results.
 */
package sso.di

import functional.Predicate
import io.reactivex.subjects.PublishSubject
import sso.SsoActivityResult

class SsoRequestCodes internal constructor() {
    fun requestCodes(
        googleSsoRequestCode: Int,
        facebookSsoRequestCode: Int,
        oneTapSsoRequestCode: Int
    ): List<Int> {
        return listOf(googleSsoRequestCode, facebookSsoRequestCode, oneTapSsoRequestCode)
    }

    fun requestCodeFilter(listOfRequestCode: List<Int>): Predicate<Int> = Predicate {
        listOfRequestCode.contains(it)
    }

    fun createResultSubject(): PublishSubject<SsoActivityResult> = PublishSubject.create()
}
