/*
 * Login chooser. Three buttons open LoginActivity with a ROLE extra of "admin", "assistance" or
 * "reportviewer". A fourth button, btnScribe, opens DocumentBrowser with a fixed URL extra.
 */
package com.example.adminyantra2.miverix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.miverix.R;

public class LoginOption extends AppCompatActivity implements View.OnClickListener {

    private Button btnAssistanceLogin, btnLogin,btnReportViewerLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_option);

        initView();

    }

    private void initView() {
        btnAssistanceLogin = findViewById(R.id.btnAssistanceLogin);
        btnReportViewerLogin = findViewById(R.id.btnReportViewerLogin);
        btnLogin = findViewById(R.id.btnLogin);

        btnAssistanceLogin.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnReportViewerLogin.setOnClickListener(this);

        btnScribe = findViewById(R.id.btnScribe);
        btnScribe.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // One LoginActivity intent is built on each click and shared by the three role branches.
        // The btnScribe branch builds its own DocumentBrowser intent instead.
        Intent intent = new Intent(this, LoginActivity.class);
        if (v.getId() == R.id.btnLogin) {
            intent.putExtra("ROLE", "admin");
            startActivity(intent);
        } else if (v.getId() == R.id.btnAssistanceLogin) {
            intent.putExtra("ROLE", "assistance");
            startActivity(intent);
        } else if (v.getId()==R.id.btnReportViewerLogin){
            intent.putExtra("ROLE", "reportviewer");
            startActivity(intent);
        } else if (v.getId()== R.id.btnScribe){
            Intent i = new Intent(this, DocumentBrowser.class);
            i.putExtra("URL", "https://portal.example/web");
            startActivity(i);
        }
    }

    /**
     * Bound and given this click listener in initView, together with the other three buttons.
     */
    private Button btnScribe;
}
