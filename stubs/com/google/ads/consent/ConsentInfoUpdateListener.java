/*
 * Stand-in for the ad consent SDK, which no registry serves: it reaches no network, reports the
 * location as unknown and, since nothing stores a choice, the status as UNKNOWN.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
