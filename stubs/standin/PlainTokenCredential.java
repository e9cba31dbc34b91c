/*
 * Stand-in for the Google sign-in token: GoogleAccountCredential gets its OAuth token from Play
 * services, which the host lacks. This credential hands out a plain token naming the account, which
 * the local Drive and Sheets stand-in (LocalDriveServer) accepts. ApiFactory and SheetsServiceFactory
 * use it only when their root URL setting points away from Google's servers.
 */
package standin;

import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.util.Collection;

public class PlainTokenCredential extends GoogleAccountCredential {

    private final String accountName;

    public PlainTokenCredential(Context context, Collection<String> scopes, String accountName) {
        super(context, "oauth2: " + String.join(" ", scopes));
        this.accountName = accountName;
    }

    @Override
    public String getToken() {
        return accountName;
    }
}
