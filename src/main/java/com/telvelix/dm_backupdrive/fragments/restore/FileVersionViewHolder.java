/*
 * Binds one backup row. The modified time becomes the title, and when the backup carries
 * description metadata, a device and Android line plus an optional custom line sit under an expand
 * icon. bindData runs the date step and then the description step on the same row.
 */
package com.telvelix.dm_backupdrive.fragments.restore;

import app.media.DateUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvelix.dm_backupdrive.R;
import com.telvelix.dm_backupdrive.drive.FileVersionRow;
import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.dmviews.expand.DmExpand;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FileVersionViewHolder extends DmClickableViewHolder<FileVersionRow> {

  TextView textViewName;
  DmExpand imageViewExpand;
  TextView textViewDescriptionLine1;
  TextView textViewDescriptionLine2;

  public FileVersionViewHolder(View view, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
    super(view, onItemClickListener, onItemLongClickListener);
    textViewName = view.findViewById(R.id.textViewName);
    imageViewExpand = view.findViewById(R.id.imageViewExpand);
    textViewDescriptionLine1 = view.findViewById(R.id.textViewDescriptionLine1);
    textViewDescriptionLine2 = view.findViewById(R.id.textViewDescriptionLine2);
  }

  private void bindDate(FileVersionRow item) {
    Date date = new Date(item.getModified().getValue());
    int dateTemplate = R.string.date_time_day_pattern;
    // The template depends on the day: a backup modified today uses the today pattern, one from
    // the day before uses the yesterday pattern, and anything older uses the full day pattern.
    if (DateUtils.isToday(date)) {
      dateTemplate = R.string.date_time_day_pattern_today;
    } else if (DateUtils.isYesterday(date)) {
      dateTemplate = R.string.date_time_day_pattern_yesterday;
    }
    SimpleDateFormat formatter = new SimpleDateFormat(textViewName.getContext().getString(dateTemplate));
    String value = formatter.format(item.getModified().getValue());
    textViewName.setText(value);
  }

  private void bindDescription(FileVersionRow item) {
    if (item.getFileDescriptionMetadata().isEmpty()) {
      // Without metadata there is nothing to expand, so the icon is hidden and the description
      // lines are not touched.
      imageViewExpand.setVisibility(View.GONE);
    } else {
      imageViewExpand.setVisibility(View.VISIBLE);
      String line1 = textViewDescriptionLine1.getContext().getString(
          R.string.backup_metadata_line1, item.getFileDescriptionMetadata().getDevice(),
          item.getFileDescriptionMetadata().getAndroidVersion());
      textViewDescriptionLine1.setText(line1);

      // The second line is hidden when the custom line is null or empty. That is the case when the
      // list fragment keeps its default builder, which returns null.
      if (TextUtils.isEmpty(item.getCustomMetadataLine())) {
        textViewDescriptionLine2.setVisibility(View.GONE);
      } else {
        textViewDescriptionLine2.setVisibility(View.VISIBLE);
        textViewDescriptionLine2.setText(item.getCustomMetadataLine());
      }
    }
  }

  @Override
  public void bindData(FileVersionRow item) {
    bindDate(item);
    bindDescription(item);
  }
}
