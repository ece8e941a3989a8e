// Stand-in for the Webi HTTP helper library, which no package registry serves: the callback that
// receives a successful response body.
package com.welrivan.webi.interfaces;

/**
 * Receives the body of a successful Webi request on the main thread.
 */
public interface OnResponse {

    /**
     * @param response the response body as text
     * @param where    the URL the request was sent to
     */
    void Response(String response, String where);
}
