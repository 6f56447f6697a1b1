// The local stand-in for the zapi backend: one session of its in-memory state, keyed by its session cookie.
package zapi;

/** A session started by hello: the client's fields and, once logged in, the account's e-mail. */
public final class ZapiSession {
    private final String id;
    private volatile String uuid;
    private volatile String language;
    private volatile String country;
    private volatile String login;
    private volatile boolean remember;
    private volatile String partner;

    ZapiSession(String id, String uuid, String language, String country) {
        this.id = id;
        this.uuid = uuid;
        this.language = language;
        this.country = country;
    }

    /** The value of the beaker.session.id cookie. */
    public String id() {
        return id;
    }

    public String uuid() {
        return uuid;
    }

    public String language() {
        return language;
    }

    public String country() {
        return country;
    }

    /** The logged-in account's e-mail, null when not logged in. */
    public String login() {
        return login;
    }

    public boolean isLoggedIn() {
        return login != null;
    }

    /** The "remember" field of the last login. */
    public boolean remember() {
        return remember;
    }

    /** The partner set by session/partner/set, null if none. */
    public String partner() {
        return partner;
    }

    void setPartner(String partner) {
        this.partner = partner;
    }

    void setClient(String uuid, String language, String country) {
        this.uuid = uuid;
        this.language = language;
        this.country = country;
    }

    void logIn(String login, boolean remember) {
        this.login = login;
        this.remember = remember;
    }

    @Override
    public String toString() {
        return "ZapiSession{id=" + id + ", login=" + login + ", language=" + language + ", country=" + country + "}";
    }
}
