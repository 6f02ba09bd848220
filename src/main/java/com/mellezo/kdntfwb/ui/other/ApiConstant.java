package com.mellezo.kdntfwb.ui.other;

/** Addresses of the web pages the app shows: the privacy policy and the service agreement. */
public final class ApiConstant {
    public static final String PRIVACY_URL = "https://app.example/privacyPolicy/";
    public static final String USER_AGREEMENT = "https://app.example/serviceAgreement/";

    private ApiConstant() {
    }
}
