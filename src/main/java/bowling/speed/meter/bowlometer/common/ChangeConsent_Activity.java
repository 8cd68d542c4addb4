/*
 * Lets the user reconsider ad consent. On opening it asks the consent SDK for the publisher's
 * status. If the request location is in the EEA or unknown, a dialog appears whose buttons store
 * ads_const 0 (yes) or 1 (no) in the "pref_ads" preferences and close the screen. Outside the EEA
 * it stores 0 without asking and stays open. Bowling_Ads_Class and SplashActivity read the same
 * key. If the request fails, nothing is stored.
 */
package bowling.speed.meter.bowlometer.common;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import bowling.speed.meter.bowlometer.R;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class ChangeConsent_Activity extends AppCompatActivity {
    /**
     * Uses the same preferences file and ads_const key as SplashActivity and Bowling_Ads_Class.
     */
    SharedPreferences spref;
    SharedPreferences.Editor editor;
    TextView txtConcent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_consent);

        spref = getSharedPreferences("pref_ads", MODE_PRIVATE);
        editor = spref.edit();
        txtConcent=findViewById(R.id.txtConcent);

        ConsentInformation consentInformation =ConsentInformation.getInstance(this);
        consentInformation.requestConsentInfoUpdate(new String[]{AppsForLight_Const.pubid},  new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                    txtConcent.setText("You are in EEA Country ");
                    showdailog();
                }
                else{
                    txtConcent.setText("You are not in EEA Country ");
                    editor.putInt("ads_const",0);
                    // commit writes synchronously, so the value is on disk before any later read
                    // of the key.
                    editor.commit();
                }
            }

            // On failure the previously stored choice stays in effect, and the text view keeps its
            // layout text.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

            }
        });
    }

    /**
     * Touches outside the dialog do not close it. The back key can still cancel it, and then
     * nothing is stored.
     */
    private void showdailog() {
        Dialog dialog = new Dialog(ChangeConsent_Activity.this);
        dialog.setContentView(R.layout.consent_form_apps_for_light);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout lin_yes = dialog.findViewById(R.id.lin_yes);
        LinearLayout lin_no = dialog.findViewById(R.id.lin_no);
        TextView txt_privacy = dialog.findViewById(R.id.txt_privacy);
        // The link text is only rendered. Tapping is handled by the view's click listener, which
        // opens the in-app privacy screen instead of following the href.
        txt_privacy.setText(Html.fromHtml("<a href='https://privacy.example/policy'>Learn how our partners will collect and use data under our Privacy Policy.</a>"));
        txt_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i_privacy = new Intent(ChangeConsent_Activity.this, Privacy_Policy_activity.class);
                // If a privacy screen is already in the task, the activities above it are closed
                // rather than stacking another copy.
                i_privacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i_privacy);
            }
        });
        lin_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("ads_const",0);
                editor.commit();
                dialog.dismiss();
                // Closing after the write returns the user to the previous screen with the new
                // choice already stored.
                finish();
            }
        });
        lin_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("ads_const",1);
                editor.commit();
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Leaving with back stores nothing, so the earlier consent value is kept.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
