package com.telvelix.dm_backupdrive.drive;

import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import java.util.Arrays;

import standin.PlainTokenCredential;

/**
 * Creation of a Drive API.
 */
public final class ApiFactory {

    private static final int TIMEOUT = 60_000;

    /**
     * System property with the root URL of the Drive service; Google's by default. A host without
     * Google's servers points it at a local stand-in, which takes a plain token instead of a sign-in.
     */
    public static final String ROOT_URL_PROPERTY = "mybirds.drive.rootUrl";

    private ApiFactory() {
        // private to avoid instantiation
    }

    public static Drive buildApi(String selectedMail, Context context) {
        String rootUrl = System.getProperty(ROOT_URL_PROPERTY, Drive.DEFAULT_ROOT_URL);
        GoogleAccountCredential credential = (Drive.DEFAULT_ROOT_URL.equals(rootUrl)
                ? GoogleAccountCredential.usingOAuth2(context, Arrays.asList(DriveScopes.DRIVE_APPDATA))
                : new PlainTokenCredential(context, Arrays.asList(DriveScopes.DRIVE_APPDATA), selectedMail)).setBackOff(new ExponentialBackOff());
        credential.setSelectedAccountName(selectedMail);
        return new Drive.Builder(new NetHttpTransport(), JacksonFactory.getDefaultInstance(), setHttpTimeout(credential))
                .setRootUrl(rootUrl)
                .setApplicationName("MyBirds")
                .build();
    }

    private static HttpRequestInitializer setHttpTimeout(final HttpRequestInitializer requestInitializer) {
        return httpRequest -> {
            requestInitializer.initialize(httpRequest);
            httpRequest.setConnectTimeout(TIMEOUT);
            httpRequest.setReadTimeout(TIMEOUT);
        };
    }
}
