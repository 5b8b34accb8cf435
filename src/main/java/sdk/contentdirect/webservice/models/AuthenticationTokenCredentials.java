package sdk.contentdirect.webservice.models;

/**
 * <p class="description">Credentials field for use in requests to Authenticate.</p>
 */
public class AuthenticationTokenCredentials {
    /**
     * <span class="light">Required: </span>
     * User's auth token received on auth callback.
     */
    public String Token;
}
