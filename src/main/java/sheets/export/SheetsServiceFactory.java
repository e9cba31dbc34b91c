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

public abstract class SheetsServiceFactory {

    public static Sheets createSheetsService(String nameOfTheAcount, Context context, String applicationName) {
        GoogleAccountCredential credential = GoogleAccountCredential
                .usingOAuth2(context, Arrays.asList("https://www.googleapis.com/auth/drive.file"))
                .setBackOff(new ExponentialBackOff());

        credential.setSelectedAccountName(nameOfTheAcount);

        return new Sheets.Builder(new NetHttpTransport(), JacksonFactory.getDefaultInstance(), timeoutInitializer(credential))
                .setApplicationName(applicationName)
                .build();
    }

    private static void initializeRequest(HttpRequestInitializer initializer, HttpRequest request) throws IOException {
        initializer.initialize(request);

        int connectTimeoutMillis = 15000;
        int readTimeoutMillis = 15000;
        request.setConnectTimeout(connectTimeoutMillis);
        request.setReadTimeout(readTimeoutMillis);
    }

    private static HttpRequestInitializer timeoutInitializer(HttpRequestInitializer initializer) {
        return (HttpRequest request) -> initializeRequest(initializer, request);
    }
}
