/*
 * Callback pair: one method receives a success string, the other a failure message.
 */
package com.example.adminyantra2.miverix.model;

public interface CustomLitner {
    void onSucess(String object);

    void onFail(String msg);
}
