package com.google.ads;

/**
 * Stand-in for the ad SDK's ad type: what an AdListener is told about. No ad service is rebuilt
 * here; see AdView.
 */
public interface Ad {
}
