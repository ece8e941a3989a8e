// Stand-in for the Webi HTTP helper library, which no package registry serves: the request
// method a Webi request is sent with. Only POST is used by the app.
package com.welrivan.webi.enums;

/**
 * HTTP method of a Webi request.
 */
public enum Methods {
    POST
}
