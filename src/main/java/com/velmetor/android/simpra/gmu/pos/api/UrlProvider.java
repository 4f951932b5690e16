/*
 * Supplies the base URL to the network client through UrlSupplier and falls back to a fixed
 * default address when it is constructed with null.
 */
package com.velmetor.android.simpra.gmu.pos.api;

import network.core.api.client.config.url.UrlSupplier;

public final class UrlProvider implements UrlSupplier {
    private final String baseUrl;

    @Override
    public String getUrl() {
        if (baseUrl == null) {
            return "https://pos-dev.example/";
        }
        return baseUrl;
    }

    public UrlProvider(String baseUrl) {
        this.baseUrl = baseUrl;
    }
}
