/*
 * Writes each dependency straight into the matching field of a ZapiBaseService, one static setter
 * per field. It sits in the same package because sessionManager, eventBus and errorHandler are
 * package-private. The setter names follow the field names rather than the argument types; for
 * example, setUserRepository takes a ZapiClient.
 */
package com.lanvonex.core.service;

import com.lanvonex.core.service.retrofit.SessionRetrofitService;

import app.base.AppPreferences;
import app.data.SessionCookieManager;
import app.toast.AnalyticsTracker;
import app.tracking.TrackingDispatcher;
import app.zapi.service.ZapiClient;

public final class ServiceInjector {

    public static void setPreferences(ZapiBaseService object, AppPreferences arg) {
        object.preferences = arg;
    }

    public static void setSessionManager(ZapiBaseService object, SessionCookieManager arg) {
        object.sessionManager = arg;
    }

    public static void setEventBus(ZapiBaseService object, AnalyticsTracker arg) {
        object.eventBus = arg;
    }

    public static void setErrorHandler(ZapiBaseService object, TrackingDispatcher arg) {
        object.errorHandler = arg;
    }

    public static void setUserRepository(ZapiBaseService object, ZapiClient arg) {
        object.userRepository = arg;
    }

    public static void setZapiClient(ZapiBaseService object, SessionRetrofitService arg) {
        object.zapiClient = arg;
    }
}
