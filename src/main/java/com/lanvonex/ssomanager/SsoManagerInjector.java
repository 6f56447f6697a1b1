/*
 * Fills an SsoManager's fields from outside the class, one static method per field, so those
 * fields must be visible within this package. Each Lazy delays creating its SSO provider until its
 * first get. The methods do no null checks and may be called in any order, and each one overwrites
 * its field.
 */
package com.lanvonex.ssomanager;

import androidx.core.util.Predicate;

import dagger.Lazy;
import io.reactivex.subjects.PublishSubject;
import sso.SsoActivityResult;
import sso.SsoProvider2;

public final class SsoManagerInjector {
    /**
     * Private, so the class serves only as a holder of static methods.
     */
    private SsoManagerInjector() {
    }

    public static void injectAmazonLazy(final SsoManager instance, final Lazy<SsoProvider2> amazonLazy) {
        instance.amazonLazy = amazonLazy;
    }

    public static void injectGoogleLazy(final SsoManager instance, final Lazy<SsoProvider2> googleLazy) {
        instance.googleLazy = googleLazy;
    }

    public static void injectFacebookLazy(final SsoManager instance, final Lazy<SsoProvider2> facebookLazy) {
        instance.facebookLazy = facebookLazy;
    }

    public static void injectGoogleOneTapLazy(final SsoManager instance, final Lazy<SsoProvider2> googleOneTapLazy) {
        instance.googleOneTapLazy = googleOneTapLazy;
    }

    public static void injectResultPublishSubject(final SsoManager instance,
                                                  final PublishSubject<SsoActivityResult> resultPublishSubject) {
        instance.resultPublishSubject = resultPublishSubject;
    }

    public static void injectRequestCodePredicate(final SsoManager instance, final Predicate<Integer> requestCodePredicate) {
        instance.requestCodePredicate = requestCodePredicate;
    }
}
