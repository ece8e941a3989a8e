// Stand-in for the Webi HTTP helper library, which no package registry serves: the callback that
// is told when a request fails.
package com.welrivan.webi.interfaces;

/**
 * Told on the main thread when a Webi request fails.
 */
public interface OnFailed {

    /**
     * @param code the HTTP status code, or -1 when no response arrived (no network, timeout)
     */
    void failed(int code);
}
