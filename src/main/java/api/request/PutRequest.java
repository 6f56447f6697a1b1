/*
 * Builds an ApiRequest fixed to HTTP PUT, passing the request, id, handler and payload through
 * unchanged.
 */
package api.request;

import http.CompletionHandler;
import http.HttpMethod;

public class PutRequest extends ApiRequest {

    public PutRequest(String request, String id, CompletionHandler completionHandler, String payload){
        super(request, id, completionHandler, HttpMethod.PUT, payload);

    }

}
