package attendance.backend;

import com.google.gson.JsonObject;

/**
 * One endpoint of the backend: takes the parsed request fields and answers the JSON body. It runs
 * while holding the store's lock, so it may read and change the store freely.
 */
@FunctionalInterface
public interface Handler {

    JsonObject handle(Form form, Store store);
}
