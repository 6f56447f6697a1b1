/*
 * Sends HTTP requests to /zapi endpoints through a supplied OkHttpClient and turns each JSON reply
 * into a ZapiResponse subtype. The public methods build a URL from baseUrl (plus a form body for
 * updateFavorites) and pass it through request into execute. execute runs the call synchronously
 * on the calling thread and parses success bodies with GsonFactory's default Gson. HTTP errors,
 * timeouts and IOExceptions caused by a GaiException come back as an empty result carrying a
 * ZapiErrorResponse; other caught failures yield null.
 */
package app.zapi.service;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanvonex.core.model.AdStyle;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.SearchAvodResponse;
import com.lanvonex.core.service.response.SearchResponse;
import com.lanvonex.network_util.response.ZapiErrorResponse;
import com.lanvonex.network_util.response.ZapiResponse;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import logging.Logger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

@Deprecated
public class ZapiClient {
    private static final String TAG = "c";
    /**
     * Endpoint paths are appended directly after this value and start with '/', so a trailing
     * slash here would produce a double slash.
     */
    private final String baseUrl;
    private final OkHttpClient httpClient;

    public ZapiClient(OkHttpClient httpClient,
                      String baseUrl) {
        this.baseUrl = baseUrl;
        this.httpClient = httpClient;
    }

    /**
     * Always passes storeJson as false, so results from the public methods never carry the raw
     * JSON.
     */
    private <T extends ZapiResponse> T request(Class<T> responseClass, URL url, Map<String, String> headers,
                                               FormBody.Builder postParameters, String method) {
        return execute(responseClass, url, headers, postParameters, method, false);
    }

    /**
     * Blocks until the response arrives. Checked failures are not propagated: each one becomes
     * either an error-carrying instance of responseClass or null, so callers must check for null.
     */
    private <T extends ZapiResponse> T execute(Class<T> responseClass, URL url, Map<String, String> headers,
                                               FormBody.Builder postParameters, String method, boolean storeJson) {
        Response response = null;
        try {
            RequestBody body;
            if (postParameters != null) {
                body = postParameters.build();
            } else {
                // OkHttp rejects methods such as POST or PUT when they are built without a body,
                // so an empty body is supplied whenever there are no form parameters; the GET
                // branch ignores it.
                body = RequestBody.create(null, new byte[]{});
            }

            Request.Builder builder = new Request.Builder();
            builder.url(url);
            switch (method) {
                case "GET":
                    builder.get();
                    break;
                case "POST":
                    builder.post(body);
                    break;
                default:
                    builder.method(method, body);
            }
            Request request = builder.build();

            Gson gson = GsonFactory.getGson();
            response = httpClient.newCall(request).execute();
            final ResponseBody responseBody = response.body();
            // string() reads the whole body into memory at once. It is read before the status
            // check because both branches need the text.
            String json = responseBody.string();
            final T result;
            if (response.isSuccessful()) {
                result = gson.fromJson(json, responseClass);

                // a parsed AVOD response counts as successful
                if (responseClass == AvodVideo.class || responseClass == SearchAvodResponse.class) {
                    // Only these two types get the flag here. Other classes keep whatever success
                    // value parsing produced, which is why fetchAd sets its own flag afterwards.
                    result.setSuccess(true);
                }
            } else {
                Logger.logDebug(TAG, "request " + url.getPath() + " failed: " + json);
                ZapiErrorResponse errorResponse =
                        gson.fromJson(json, ZapiErrorResponse.class);
                // The error body replaces the normal payload. responseClass is instantiated
                // through its no-argument constructor, so every result type used here needs an
                // accessible one; otherwise the reflection exceptions below turn the call into
                // null.
                result = responseClass.newInstance();
                result.setError(errorResponse);
            }

            if (storeJson) {
                // keep the raw json on the result
                result.setJson(json);
            }
            return result;
        } catch (SocketTimeoutException exception) {
            Logger.logDebugWithThrowable(TAG, "request exception (SocketTimeoutException):", exception);
            try {
                // error code for a socket timeout
                ZapiErrorResponse errorResponse = new ZapiErrorResponse(9000);
                T result = responseClass.newInstance();
                result.setError(errorResponse);
                return result;
            } catch (IllegalAccessException | InstantiationException ignored) {
            }
        } catch (JsonSyntaxException exception) {
            // Malformed JSON in either the success body or the error body ends here and falls
            // through to return null.
            Logger.logDebugWithThrowable(TAG, "request exception (JsonSyntaxException):", exception);
        } catch (IllegalAccessException exception) {
            Logger.logDebugWithThrowable(TAG, "request exception (IllegalAccessException):", exception);
        } catch (InstantiationException exception) {
            Logger.logDebugWithThrowable(TAG, "request exception (InstantiationException):", exception);
        } catch (IOException exception) {
            Logger.logDebugWithThrowable(TAG, "request exception (IOException):", exception);
            // Starts empty so that a missing cause, which makes getCause() return null and the
            // next line throw, simply fails the check that follows.
            String exceptionCause = "";
            try {
                exceptionCause = exception.getCause().getClass().toString();
            } catch (Exception e1) {
                // ignoring
            }
            // GaiException is recognised by the class name of the cause
            if (exceptionCause.indexOf("GaiException") >= 0) {
                try {
                    // error code for a GaiException
                    ZapiErrorResponse errorResponse = new ZapiErrorResponse(9001);
                    T result = responseClass.newInstance();
                    result.setError(errorResponse);
                    return result;
                } catch (IllegalAccessException | InstantiationException ignored) {
                }

            }

        } finally {
            // Releases the connection on every path after the call returned, including when
            // parsing threw.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
        // Reached after JSON, reflection and non-Gai IO failures, and when building an error
        // instance itself fails.
        return null;
    }

    /**
     * A null query is sent as empty. URLEncoder uses form encoding, so "tv & film" becomes
     * "tv+%26+film" in the query string.
     */
    public SearchAvodResponse searchAvodVideos(String searchString) {
        URL url = null;
        try {
            String query = searchString != null ? searchString : "";
            String qRaw = URLEncoder.encode(query, "UTF-8");
            url = new URL(String.format(baseUrl + "/zapi/avod/videos/search?query=%s", qRaw));
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        } catch (UnsupportedEncodingException e) {
        }
        return request(SearchAvodResponse.class, url, null, null, "GET");
    }

    public AdResponse fetchAd(AdStyle adStyle) {
        final URL url;
        try {
            // adStyle must not be null, and its serialized value goes into the URL unencoded.
            url = new URL(baseUrl + "/zapi/v2/ad/display" + "?ad_style=" + adStyle.serialized);
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        }
        final AdResponse result = request(AdResponse.class, url, null, null, "GET");
        // A null result is returned as is. Otherwise success reflects whether an error was
        // attached, which covers HTTP errors and timeouts alike.
        if (result != null) {
            if (result.getError() != null) {
                result.setSuccess(false);
            } else {
                result.setSuccess(true);
            }
        }
        return result;
    }

    public SearchResponse searchPrograms(
            String query, int start, int rows, String time, String tvSeriesId
    ) {
        URL url = null;
        try {
            String q = query != null ? query : "";
            String qRaw = URLEncoder.encode(q, "UTF-8");
            // For query "news", start 0 and rows 20, the URL ends in
            // /zapi/program/search?query=news&start=0&rows=20&group=True; group is always
            // requested.
            StringBuilder sbURL = new StringBuilder(baseUrl + "/zapi/program/search" + "?query=" + qRaw
                    + "&start=" + Integer.valueOf(start).toString()
                    + "&rows=" + Integer.valueOf(rows).toString()
                    + "&group=True");
            // time and tvSeriesId are appended only when non-null and non-empty, and unlike query
            // they are not URL-encoded.
            if (!TextUtils.isEmpty(time)) {
                sbURL.append("&time=" + time);
            }

            if(!StringUtils.isEmpty(tvSeriesId)) {
                sbURL.append("&tv_series_id=" + tvSeriesId);
            }

            url = new URL(sbURL.toString());
        } catch (MalformedURLException e) {
            throw new RuntimeException();
        } catch (UnsupportedEncodingException e) {
        }
        return request(SearchResponse.class, url, null, null, "GET");
    }

    public ZapiResponse updateFavorites(List<String> favorites) {
        final URL url;
        try {
            url = new URL(baseUrl + "/zapi/channels/favorites/update");
        } catch (MalformedURLException ex) {
            throw new RuntimeException();
        }

        FormBody.Builder params = new FormBody.Builder();
        // join list by comma
        String cids = StringUtils.join(favorites, ",");
        params.add("cids", cids);

        return request(ZapiResponse.class, url, null, params, "POST");
    }

}
