/*
 * Holds the OAuth grant type names, the client id and secret, and the two Keycloak realm names for
 * the POS API; the private constructor leaves INSTANCE as the only instance.
 */
package com.velmetor.android.simpra.gmu.pos.api;

public final class ApiConstants {
    public static final ApiConstants INSTANCE = new ApiConstants();

    public static final String GRANT_TYPE_PASSWORD = "password";
    public static final String GRANT_TYPE_REFRESH_TOKEN = "refresh_token";

    public static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";

    public static final String CLIENT_ID = "YOUR_CLIENT_ID";

    public static final String GMU_POS_KEYCLOAK_REALM = "gmupos";

    public static final String NON_GMU_POS_KEYCLOAK_REALM = "bpos";

    private ApiConstants() {}
}
