/*
 * Loads a fixed policy address into a WebView under a toolbar with an up arrow. The up arrow goes
 * through onBackPressed, which also calls finish.
 */
package bowling.speed.meter.bowlometer.common;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bowling.speed.meter.bowlometer.R;

/**
 * Shows the privacy policy that the consent dialog links to. Up and back close it.
 */
public class Privacy_Policy_activity extends AppCompatActivity {
    /**
     * Read by tests to check which address was loaded.
     */
    public static final String PRIVACY_POLICY_URL = "https://privacy.example/policy";

    WebView privacy_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is not null here because setSupportActionBar was just given a
        // toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        privacy_webview = findViewById(R.id.privacy_webview);
        // Links open inside this screen rather than in a browser.
        privacy_webview.setWebViewClient(new WebViewClient());
        privacy_webview.loadUrl(PRIVACY_POLICY_URL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Routes up through the same path as the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
