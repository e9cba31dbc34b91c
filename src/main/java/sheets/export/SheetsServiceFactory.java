/*
 * Builds a Sheets client for one account. The root URL comes from a system property and defaults
 * to the library's default root; when it equals that default the credential is an OAuth2 Google
 * account credential, otherwise a PlainTokenCredential built from the account name. Each HTTP
 * request is first initialized by the credential and then given 15-second connect and read
 * timeouts.
 */
package sheets.export;

import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.sheets.v4.Sheets;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import standin.PlainTokenCredential;

public abstract class SheetsServiceFactory {

    /**
     * System property with the root URL of the Sheets service; Google's by default. A host without
     * Google's servers points it at a local stand-in, which takes a plain token instead of a sign-in.
     */
    public static final String ROOT_URL_PROPERTY = "mybirds.sheets.rootUrl";

    public static Sheets create(String nameOfTheAcount, Context context, String applicationName) {
        String rootUrl = System.getProperty(ROOT_URL_PROPERTY, Sheets.DEFAULT_ROOT_URL);
        // The only scope requested is drive.file, shared by both credential branches.
        List<String> scopes = Arrays.asList("https://www.googleapis.com/auth/drive.file");
        // setBackOff applies to whichever credential the conditional yields, so both branches
        // retry with exponential backoff.
        GoogleAccountCredential credential = (Sheets.DEFAULT_ROOT_URL.equals(rootUrl)
                ? GoogleAccountCredential.usingOAuth2(context, scopes)
                : new PlainTokenCredential(context, scopes, nameOfTheAcount))
                .setBackOff(new ExponentialBackOff());

        // Set after construction for both branches, so the account name also reaches the OAuth2
        // credential.
        credential.setSelectedAccountName(nameOfTheAcount);

        return new Sheets.Builder(new NetHttpTransport(), JacksonFactory.getDefaultInstance(), timeoutInitializer(credential))
                .setRootUrl(rootUrl)
                .setApplicationName(applicationName)
                .build();
    }

    /**
     * Timeouts are set after the credential initializes the request, so any timeouts it sets are
     * overwritten with 15000 ms each.
     */
    private static void initializeRequest(HttpRequestInitializer initializer, HttpRequest request) throws IOException {
        initializer.initialize(request);

        int connectTimeoutMillis = 15000;
        int readTimeoutMillis = 15000;
        request.setConnectTimeout(connectTimeoutMillis);
        request.setReadTimeout(readTimeoutMillis);
    }

    private static HttpRequestInitializer timeoutInitializer(HttpRequestInitializer initializer) {
        // Wraps the credential, not replaces it, so each request is still authorized before the
        // timeouts are applied.
        return (HttpRequest request) -> initializeRequest(initializer, request);
    }
}
