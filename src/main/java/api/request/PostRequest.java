/*
 * Builds an ApiRequest that always uses HTTP POST, passing the request, id, handler and payload
 * through.
 */
package api.request;

import http.CompletionHandler;
import http.HttpMethod;

public class PostRequest extends ApiRequest {

    public PostRequest(String request, String id, CompletionHandler completionHandler, String payload){
        super(request, id, completionHandler, HttpMethod.POST, payload);

    }

}
