package com.google.ads;

/**
 * Stand-in for the ad SDK's request, with the error codes a failed request reports.
 */
public class AdRequest {
    public enum ErrorCode {
        INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
    }
}
