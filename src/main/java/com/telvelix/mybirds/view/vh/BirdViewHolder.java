/*
 * Base list row for a bird. The constructor binds the item views and injects the helper through
 * the application component. bindData fills avatar, ID titles, translated status with its colour,
 * species text, sex icon, cage text, and the award and note markers. Subclasses call
 * super.bindData first and then adjust views such as the right-hand title, date or background, so
 * the order of those calls matters.
 */
package com.telvelix.mybirds.view.vh;

import helpers.AppHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.vh.DmClickableViewHolder;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;

import common.PictureUtils;
import ui.StatusColors;

public class BirdViewHolder extends DmClickableViewHolder<Bird> {

    /**
     * Row root view; subclasses change its background.
     */
    @BindView(R.id.container)
    ViewGroup container;
    @BindView(R.id.image_avatar)
    ImageView imageViewAvatar;
    @BindView(R.id.image_sex)
    ImageView imageViewSex;
    @BindView(R.id.text_view_title)
    TextView textViewTitle;
    @BindView(R.id.text_view_title_duplicate)
    TextView textViewTitleDuplicate;
    @BindView(R.id.text_view_subtitle)
    TextView textViewSubtitle;
    @BindView(R.id.text_view_title_right)
    TextView textViewTitleRight;
    @BindView(R.id.text_view_cage)
    TextView textViewCage;
    @BindView(R.id.image_award)
    ImageView imageViewAward;
    @BindView(R.id.image_note)
    ImageView imageViewNote;

    /**
     * Injected in the constructor and package-visible, so subclasses here use it for dates, prices
     * and translations.
     */
    AppHelper viewUtils;

    public BirdViewHolder(View itemView, Adapter.OnItemClickListener itemClickListener,
                          Adapter.OnItemClickListener itemLongClickListener) {
        super(itemView, itemClickListener, itemLongClickListener);
        // Binding follows the holder's runtime class, so subclass fields such as a date view are
        // bound here too.
        ButterKnife.bind(this, itemView);
        // The application context is reached through a bound view, so this must come after
        // binding.
        MyBirdsApplication myBirdsApplication = (MyBirdsApplication) textViewTitle.getContext().getApplicationContext();
        myBirdsApplication.getAppComponent().inject(this);
    }

    @Override
    public void bindData(Bird bird) {
        // Every bind writes each of these views, so recycled rows get no leftovers from the
        // previous bird.
        PictureUtils.loadAvatar(bird.getPictures(), imageViewAvatar);
        bindTitles(bird);
        bindSpecie(bird);
        bindSex(bird);
        bindCage(bird);
        bindIconsIndicators(bird);
    }

    private void bindIconsIndicators(Bird bird) {
        //CUP
        if (bird.getAwarded()) {
            imageViewAward.setVisibility(View.VISIBLE);
        } else {
            imageViewAward.setVisibility(View.GONE);
        }

        //NOTE
        if (bird.getNotes().isEmpty()) {
            imageViewNote.setVisibility(View.GONE);
        } else {
            imageViewNote.setVisibility(View.VISIBLE);
        }

    }

    private void bindCage(Bird bird) {
        // The cage appears only for a bird with a non-empty cage that is in the aviary. Example:
        // cage "12" in the aviary fills the cage format with the number label and "12"; the same
        // bird outside the aviary hides the view.
        if (!TextUtils.isEmpty(bird.getCage()) && bird.isInAviary()) {
            Context context = textViewCage.getContext();
            String value = context.getString(R.string.cage, context.getString(R.string.number),
                    bird.getCage());
            textViewCage.setText(value);
            textViewCage.setVisibility(View.VISIBLE);
        } else {
            textViewCage.setVisibility(View.GONE);
        }
    }

    private void bindSex(Bird bird) {
        // Each case sets the icon plus width and height from dimension resources. getDimension
        // returns pixels as a float, and the cast drops the fraction, so 24.7 becomes 24.
        switch (bird.getSex()) {
            case MALE:
                imageViewSex.setImageResource(R.drawable.male_icon);
                imageViewSex.getLayoutParams().width =
                        (int) imageViewSex.getContext().getResources().getDimension(R.dimen.icon_male_sex_width);
                imageViewSex.getLayoutParams().height =
                        (int) imageViewSex.getContext().getResources().getDimension(R.dimen.icon_male_sex_height);
                break;
            case FEMALE:
                imageViewSex.setImageResource(R.drawable.female_icon);
                imageViewSex.getLayoutParams().width =
                        (int) imageViewSex.getContext().getResources().getDimension(R.dimen.icon_female_sex_width);
                imageViewSex.getLayoutParams().height =
                        (int) imageViewSex.getContext().getResources().getDimension(R.dimen.icon_male_sex_height);
                break;
            default:
                imageViewSex.setImageResource(R.drawable.unknown_icon);
                imageViewSex.getLayoutParams().width =
                        (int) imageViewSex.getContext().getResources().getDimension(R.dimen.icon_unknown_sex_width);
                imageViewSex.getLayoutParams().height =
                        (int) imageViewSex.getContext().getResources().getDimension(R.dimen.icon_male_sex_width);
                break;
        }
        // The layout params were changed in place, which does not by itself trigger a new layout
        // pass.
        imageViewSex.requestLayout();
    }

    private void bindSpecie(Bird bird) {
        // With a variety, the subtitle uses the specie_variety format with the species text and
        // the variety name. Without one, it is the species text alone.
        String nameBird = viewUtils.getTranslation(bird.getSpecie().getNameKey(), bird.getSpecie().getNameKey());
        if (bird.getVariety() != null) {
            nameBird = textViewSubtitle.getContext()
                    .getString(R.string.specie_variety, nameBird, bird.getVariety().getName());
        }
        textViewSubtitle.setText(nameBird);
    }

    private void bindTitles(Bird bird) {
        textViewTitle.setText(bird.getID());
        textViewTitleDuplicate.setText(bird.getID());
        // The status enum name is used as both translation arguments. The colour comes from the
        // status colour helper for that status.
        String statusDescription = viewUtils.getTranslation(bird.getBirdStatus().name(), bird.getBirdStatus().name());
        textViewTitleRight.setText(statusDescription);
        textViewTitleRight.setTextColor(
                StatusColors.getStatusColor(bird.getBirdStatus(), textViewTitleRight.getContext()));
    }
}
