/*
 * Stores the chosen account name in the private backup preferences file and reads it back, giving
 * EMPTY_ACCOUNT when none is stored; BackupStatus and SyncLauncher compare against that value to
 * decide whether an account exists.
 */
package com.telvelix.dm_backupdrive;

import android.content.Context;
import android.content.SharedPreferences;

public class AccountHolder {

    private static final String SP_ACCOUNT_EMAIL = "sp_account_email";

    public static final String EMPTY_ACCOUNT = "";

    public String retrieveAccount(Context context) {
        SharedPreferences shared = context.getSharedPreferences(BackupConstants.SHARED_PREFERENCES_BACKUP, Context.MODE_PRIVATE);
        return shared.getString(SP_ACCOUNT_EMAIL, EMPTY_ACCOUNT);
    }

    public void saveAccount(String accountName, Context context) {
        final SharedPreferences.Editor edit = context.getSharedPreferences(BackupConstants.SHARED_PREFERENCES_BACKUP, Context.MODE_PRIVATE).edit();
        edit.putString(SP_ACCOUNT_EMAIL, accountName);
        // commit writes to disk before returning, unlike the apply calls used in BackupStatus.
        edit.commit();
    }

}
