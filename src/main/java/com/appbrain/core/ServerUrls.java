/*
 * Builds the fixed set of server endpoints as TestableUrl values when the class loads. Each
 * endpoint gets a host string, a primary key, an optional default path with a fallback key, and a
 * version.
 */
package com.appbrain.core;

import app.internal.TestableUrl;

public final class ServerUrls {
    static final TestableUrl sdkServer;

    static final TestableUrl adServer;

    static final TestableUrl pingServer;

    public static final TestableUrl offerwallServer;

    static final TestableUrl noPlayServer;

    static final TestableUrl mediationServer;

    static {
        // Two hosts are joined with a comma into the single string passed to the builder.
        sdkServer = TestableUrl.builder("https://sdk.appbrain.com"
                + "," + "https://sdk-b.apptornado.com"
                ).setPrimaryKey("pserver")
                .setDefaultValue("/api/pb?action=")
                .setFallbackKey("ppath")
                .setVersion(8086)
                .enable()
                .build();
        adServer = TestableUrl.builder("https://applift-a.apptornado.com"
                + "," + "https://applift-b.apptornado.com")
                .setPrimaryKey("adserver")
                .enable()
                .setVersion(8092)
                .build();
        // Starts from the ad server's settings through toBuilder and adds only the path and its
        // fallback key.
        pingServer = adServer.toBuilder()
                .setDefaultValue("/api/pb?action=")
                .setFallbackKey("ppath")
                .build();
        // This base is not stored in a field. It only seeds the offerwall and no-play endpoints,
        // which differ just in their path and fallback key.
        TestableUrl ow = TestableUrl.builder("https://applift-a.apptornado.com")
                .setPrimaryKey("owserver")
                .enable()
                .setVersion(8092)
                .build();
        offerwallServer = ow.toBuilder()
                .setDefaultValue("/offerwall/")
                .setFallbackKey("offer_url")
                .build();
        noPlayServer = ow.toBuilder()
                .setDefaultValue("/no-google-play")
                .setFallbackKey("noplaypath")
                .build();
        mediationServer = TestableUrl.builder("https://mediation1.apptornado.com")
                .setPrimaryKey("medserver")
                .setDefaultValue("/api/mediation?action=")
                .enable()
                .setVersion(8113)
                .build();
    }

}
