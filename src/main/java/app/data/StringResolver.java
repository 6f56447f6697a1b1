/*
 * Resolves localized strings from Android resources and formats them with the provider's locale.
 * It also builds HTML for the registration legal text. URLs come from string resources, with the
 * session manager as a fallback, and matching title text inside the legal sentence is wrapped in
 * anchors. Blank checks are delegated to Apache Commons Lang.
 */
package app.data;

import android.content.res.Resources;

import mg.telma.tvplay.R;
import session2.SessionManager;

public class StringResolver {

    private final Resources resources;
    private final LocaleProvider localeProvider;
    private final SessionManager remoteConfig;

    /**
     * The constructor is package-private, so only code in app.data can create an instance.
     */
    StringResolver(Resources resources, LocaleProvider localeProvider, SessionManager remoteConfig) {
        this.resources = resources;
        this.localeProvider = localeProvider;
        this.remoteConfig = remoteConfig;
    }

    public String formatString(int id, Object... args) {
        return format(getString(id), args);
    }

    public String format(String format, Object... args) {
        // When localeProvider is null, a null Locale is passed, and String.format then applies no
        // localization.
        return String.format(localeProvider == null ? null : localeProvider.getLocale(), format, args);
    }

    public String getLegalText() {
        // If the privacy-policy URL resource is blank or whitespace-only, the session manager's
        // getUserToken() value is used in its place.
        String privacyURL = isBlank(resources.getString(R.string.register_legal_url_privacy_policy)) ? remoteConfig.getUserToken() : resources.getString(R.string.register_legal_url_privacy_policy);
        // If the terms URL resource is blank, the session manager's getHost() value is used in its
        // place.
        String termsURL = isBlank(resources.getString(R.string.register_legal_url_terms_conditions)) ? remoteConfig.getHost() : resources.getString(R.string.register_legal_url_terms_conditions);

        // This returns null, so no legal text is shown, if either URL is still blank after the
        // fallback.
        if (isAnyBlank(new CharSequence[]{privacyURL, termsURL})) {
            return null;
        } else {
            String strPrivacyTitle = resources.getString(R.string.register_legal_link_privacy_policy);
            String strTermsTitle = resources.getString(R.string.register_legal_link_terms_conditions);
            String legal = resources.getString(R.string.register_legal_text);
            String privacyLink = "<a href=\"" + privacyURL + "\">" + strPrivacyTitle + "</a>";
            String termsLink = "<a href=\"" + termsURL + "\">" + strTermsTitle + "</a>";
            // replace swaps every occurrence of each title in the legal text for its anchor. If
            // the text is "Read Privacy and Terms", both words become links. A title missing from
            // the text produces no link.
            return legal.replace(strPrivacyTitle, privacyLink)
                    .replace(strTermsTitle, termsLink);
        }
    }

    @Deprecated
    public String getQuantityString(int id, int quantity, Object... formatArgs) {
        return resources.getQuantityString(id, quantity, formatArgs);
    }

    public String getString(int id) throws Resources.NotFoundException {
        return resources.getString(id);
    }

    public String getFormattedString(int id, Object... args) throws Resources.NotFoundException {
        return resources.getString(id, args);
    }

    public boolean isAnyBlank(CharSequence... input) {
        return org.apache.commons.lang3.StringUtils.isAnyBlank(input);
    }

    public boolean isBlank(CharSequence input) {
        return org.apache.commons.lang3.StringUtils.isBlank(input);
    }
}
