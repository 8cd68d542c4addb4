/*
 * Stand-in for the Google Mobile Ads SDK, which no registry serves in a usable version: it serves no
 * ads and reaches no network. Only the members this app calls are here.
 */
package com.google.ads.mediation.admob;

/** Names the network whose extras an AdRequest carries. */
public class AdMobAdapter {
}
