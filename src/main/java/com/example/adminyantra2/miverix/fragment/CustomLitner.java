/*
 * Callback pair that reports an outcome as text, success or failure.
 */
package com.example.adminyantra2.miverix.fragment;

public interface CustomLitner {
    public void onSucess(String s);
    public void onFail(String s);
}
