// The local stand-in for the zapi backend: the session endpoints (hello, session, session info, login, SSO login, logout, forgot password).
package zapi;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Instant;

/** The calls of api.SessionV2Api, api.SessionV3Api and ZapiApi.forgotPassword, answered from data.json and the state. */
final class SessionEndpoints {
    static final String PZUID_COOKIE = "pzuid";

    private final ZapiData data;
    private final ZapiState state;
    private final SessionJson json;

    SessionEndpoints(ZapiData data, ZapiState state) {
        this.data = data;
        this.state = state;
        this.json = new SessionJson(data);
    }

    void register(ZapiRouter router) {
        router.route("POST", "/zapi/v3/session/hello", this::hello);
        router.route("GET", "/zapi/v3/session", this::session);
        router.route("GET", "/zapi/v2/session", this::sessionInfo);
        router.route("POST", "/zapi/v3/account/login", this::login);
        router.route("POST", "/zapi/v3/account/sso/login", this::ssoLogin);
        router.route("POST", "/zapi/v3/account/logout", this::logout);
        router.route("POST", "/zapi/forgot-password", this::forgotPassword);
    }

    /** Starts a session (or renews the caller's, keeping its login) for a known app_tid; sets the session cookie. */
    private void hello(ZapiExchange call) throws IOException {
        if (!data.appTid().equals(call.field("app_tid"))) {
            throw new ZapiError(400, ZapiError.UNKNOWN_CLIENT, null);
        }
        String uuid = call.field("uuid");
        String language = data.language(call.field("locale"));
        String region = call.field("region");
        String country = region != null && region.matches("[A-Za-z]{2}") ? region.toUpperCase() : data.defaultCountry();
        ZapiSession session = state.session(call.cookie(ZapiExchange.SESSION_COOKIE));
        if (session == null) {
            session = state.newSession(uuid, language, country);
        } else {
            session.setClient(uuid, language, country);
            state.touch(session);
        }
        call.setCookie(ZapiExchange.SESSION_COOKIE, session.id());
        call.answer(200, json.session(session));
    }

    /** The caller's session; an unknown cookie gets the inactive, not-logged-in session. */
    private void session(ZapiExchange call) throws IOException {
        call.answer(200, json.session(state.knownSession(call)));
    }

    private void sessionInfo(ZapiExchange call) throws IOException {
        call.answer(200, json.sessionInfo(state.knownSession(call)));
    }

    /** E-mail and password, or an external token; a wrong one is error 200, a blank login error 203. */
    private void login(ZapiExchange call) throws IOException {
        ZapiSession session = state.requireSession(call);
        String externalToken = call.field("external_token");
        String email = data.email();
        if (externalToken != null) {
            if (!data.isExternalToken(externalToken)) {
                throw ZapiError.wrongCredentials();
            }
        } else {
            String login = call.field("login");
            String password = call.field("password");
            if (login == null || login.isBlank()) {
                throw ZapiError.invalidLogin("Please enter your e-mail address.");
            }
            if (password == null || !data.isAccount(login.trim(), password)) {
                throw ZapiError.wrongCredentials();
            }
            email = data.accountEmail(login.trim());
        }
        logIn(call, session, email);
    }

    private void ssoLogin(ZapiExchange call) throws IOException {
        ZapiSession session = state.requireSession(call);
        String provider = call.field("sso_provider_id");
        String token = call.field("token");
        if (provider == null || token == null || !data.isSsoToken(provider, token)) {
            throw ZapiError.wrongCredentials();
        }
        logIn(call, session, data.email());
    }

    /** Ends the caller's session and answers the new, not-logged-in session that follows (new cookie). */
    private void logout(ZapiExchange call) throws IOException {
        ZapiSession old = state.requireSession(call);
        state.end(old);
        ZapiSession next = state.newSession(old.uuid(), old.language(), old.country());
        call.setCookie(ZapiExchange.SESSION_COOKIE, next.id());
        call.expireCookie(PZUID_COOKIE);
        call.answer(200, json.session(next));
    }

    /** Records the request (known account or not, as zapi does not tell); a blank login is error 203. */
    private void forgotPassword(ZapiExchange call) throws IOException {
        String login = call.field("login");
        if (login == null || login.isBlank()) {
            throw ZapiError.invalidLogin("Please enter your e-mail address.");
        }
        ZapiSession session = state.knownSession(call);
        state.addForgotPasswordRequest(new ForgotPasswordRequest(login.trim(),
                login.trim().equalsIgnoreCase(data.email()), session == null ? null : session.id(), Instant.now()));
        JsonObject body = new JsonObject();
        body.addProperty("success", true);
        call.answer(200, body);
    }

    private void logIn(ZapiExchange call, ZapiSession session, String email) throws IOException {
        session.logIn(email, "True".equalsIgnoreCase(call.field("remember")));
        call.setCookie(PZUID_COOKIE, data.accountPublicId(email));
        call.answer(200, json.session(session));
    }
}
