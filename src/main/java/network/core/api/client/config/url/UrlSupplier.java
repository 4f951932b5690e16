package network.core.api.client.config.url;

/** The base URL of an API. */
public interface UrlSupplier {
    /**
     * The base URL as a plain string; this interface checks no format.
     */
    String getUrl();
}
