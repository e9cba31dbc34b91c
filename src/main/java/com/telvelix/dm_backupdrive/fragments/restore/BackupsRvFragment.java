package com.telvelix.dm_backupdrive.fragments.restore;

import app.dialogs.DialogUtils;
import app.dialogs.NoOpDialogListener;

import app.media.StoreUtils;

import com.telvelix.dm_backupdrive.BackupLoggger;
import com.telvelix.dm_backupdrive.R;
import com.telvelix.dm_backupdrive.drive.ApiFactory;
import com.telvelix.dm_backupdrive.drive.FileVersion;
import com.telvelix.dm_backupdrive.drive.FileVersionRow;
import com.telvelix.dm_backupdrive.drive.GoogleDriveServiceFactory;
import com.telvelix.dm_backupdrive.model.BackupFiles;
import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.dm_recyclerview.view.RvConfiguration;

import java.util.ArrayList;
import java.util.stream.Collectors;

import paging.ListDataFactory;
import paging.ListDataSource;
import paging.PageRequest;

/**
 * Fragment that displays previous backups as a list.
 * <p>
 * Selected backup is restored after confirmation.
 * <p>
 * Backups made by a newer app version require an update before restoring.
 */
public abstract class BackupsRvFragment extends RecyclerViewFragment {

  @Override
  protected void injectDependencies() {
  }

  @Override
  protected Adapter createAdapter() {
    AdapterBuilder builder = new AdapterBuilder(new ArrayList<>(), FileVersionRow.class);
    builder.addViewHolder(FileVersionRow.class, FileVersionViewHolder.class, R.layout.row_file_version, (view, position) -> {
      FileVersionRow row = (FileVersionRow) getDataFromAdapter().get(position);
      if (row.getFileDescriptionMetadata().getAppVersion() > getAppVersion()) {
        showDialogUpdate();
      } else {
        showDialogConfirmation(row.getFileVersion());
      }
    });
    return builder.build();
  }

  @Override
  protected RvConfiguration buildConfiguration() {
    return new RvConfiguration.Builder().setDividerId(getDividerId()).build();
  }

  @Override
  public ListDataSource loadData(PageRequest pageRequest) {
    try {
      return ListDataFactory.success(
          GoogleDriveServiceFactory.createInstance(ApiFactory.buildApi(getAccountName(), getContext()))
              .findAllByPreffix(getDbName(), "application/x-sqlite3")
              .stream()
              .map(this::mapToListRow)
              .collect(Collectors.toList())
      );
    } catch (Exception e) {
      BackupLoggger.e(this, "", e);
      return ListDataFactory.error("---");
    }
  }

  /**
   * Account name where the backups are stored.
   */
  protected abstract String getAccountName();

  /**
   * The package name of the app.
   */
  protected abstract String getAppId();

  /**
   * Name of the database; backups are looked up by this prefix.
   */
  protected abstract String getDbName();

  /**
   * Version code of the app; backups made by a newer version require an update.
   */
  protected abstract int getAppVersion();

  protected abstract Integer getDividerId();

  /**
   * Starts restoring the picked backup.
   */
  protected abstract void startRestore(BackupFiles backupFiles);

  private void showDialogConfirmation(FileVersion fileVersion) {
    DialogUtils.showConfirmation(getContext(), getParentFragmentManager(), R.string.restore_picked, new NoOpDialogListener() {
      @Override
      public void onOkDialogFragment() {
        startRestore(new BackupFiles(fileVersion));
      }
    });
  }

  private void showDialogUpdate() {
    DialogUtils.showTitledConfirmation(getContext(), getParentFragmentManager(), R.string.dialog_alert_title, getString(R.string.backup_version),
        new NoOpDialogListener() {
          @Override
          public void onOkDialogFragment() {
            StoreUtils.openApp(getContext(), getAppId(), getParentFragmentManager());
          }
        });
  }

  protected FileVersionRow mapToListRow(FileVersion fileVersion) {
    FileVersionRow row = new FileVersionRow();
    row.setFileVersion(fileVersion);
    row.setCustomMetadataLine(buildCustoMetadataLine(fileVersion));
    return row;
  }

  /**
   * Builds the extra metadata line shown in a backup row, below the common metadata.
   * <p>
   * The line is not shown if the result is empty.
   */
  protected String buildCustoMetadataLine(FileVersion fileVersion) {
    return null;
  }
}
