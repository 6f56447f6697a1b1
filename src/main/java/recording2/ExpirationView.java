/*
 * Callbacks the presenter uses to show or hide a recording's expiration.
 */
package recording2;

public interface ExpirationView {
    void setBadgeVisibility(int v);

    void showExpired();

    void setExpirationText(String str);

    void setContainerVisibility(int v);

    boolean isExpiringSoon();
}
