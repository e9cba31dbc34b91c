/*
 * Shows one Mutation as a list row with a title, a subtitle, and an expandable description. The
 * constructor binds the views and then injects the formatter that produces the title and subtitle
 * text. bindData shows the expand icon only when the mutation actually has a description.
 */
package com.telvelix.mybirds.view.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telvelix.mybirds.R;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.dmviews.expand.DmExpand;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.model.entities.Mutation;

import app.formatters.MutationFormatter;

public class MutationViewHolder extends DmClickableViewHolder<Mutation> {

    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewSubtitle)
    TextView textViewSubtitle;
    @BindView(R.id.textViewDescription)
    TextView textViewDescription;
    @BindView(R.id.imageViewExpand)
    DmExpand imageViewExpand;

    /**
     * Supplied through injection, so it is null until the constructor's inject call has run.
     */
    MutationFormatter mutationViewCommon;

    public MutationViewHolder(View itemView, Adapter.OnItemClickListener onItemClickListener, Adapter.OnItemClickListener onItemLongClickListener) {
        super(itemView, onItemClickListener, onItemLongClickListener);
        // Binding must come first, because textViewTitle provides the context used to reach the
        // application component.
        ButterKnife.bind(this, itemView);
        MyBirdsApplication app = (MyBirdsApplication) textViewTitle.getContext().getApplicationContext();
        app.getAppComponent().inject(this);
    }

    @Override
    public void bindData(Mutation mutation) {
        textViewTitle.setText(mutationViewCommon.formatTitle(mutation));
        textViewSubtitle.setText(mutationViewCommon.formatSubtitle(mutation));
        // When the description is null or empty, the icon is hidden and the text is blanked, so a
        // holder that is bound again does not keep the previous mutation's description.
        if (!TextUtils.isEmpty(mutation.getDescription())) {
            imageViewExpand.setVisibility(View.VISIBLE);
            textViewDescription.setText(mutation.getDescription());
        } else {
            imageViewExpand.setVisibility(View.GONE);
            textViewDescription.setText("");
        }
    }
}
