/*
 * A fragment that inflates its view binding, sets the dashboard title and loads one fixed page
 * from the server root into the layout's WebView, then returns the binding root as its view.
 */
package com.example.adminyantra2.miverix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.model.Constant;
import com.miverix.databinding.FragmentFaqBinding;

/**
 * Help screen: shows the admin FAQ page of the server (admin_faq.php) in a WebView. Links open
 * inside the same WebView.
 */
public class FAQ extends Fragment {
    private FragmentFaqBinding binding;

    /**
     * Empty public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public FAQ() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = FragmentFaqBinding.inflate(inflater, container, false);
        ((DashboardActivity) getActivity()).setActionBarTitle("FAQ");

        WebView webView = binding.webView;
        webView.setWebViewClient(new WebViewClient());
        // baseURL always ends with a slash, so the page name is appended directly.
        webView.loadUrl(Constant.baseURL + "admin_faq.php");
        return binding.getRoot();
    }
}
