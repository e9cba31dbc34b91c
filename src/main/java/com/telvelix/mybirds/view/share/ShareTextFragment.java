/*
 * Builds a plain-text summary of one bird and shows it in an editable field. The share activity
 * later reads the field through getText, so any user edits are what gets shared. The bird id
 * arrives through newInstance's arguments, and onCreateView binds the view and injects services
 * before it builds the text.
 */
package com.telvelix.mybirds.view.share;

import helpers.AppHelper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.inject.BirdService;
import app.inject.SettingsStore;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

import com.telvelix.dmviews.input.DmEditText;
import com.telvelix.mybirds.MyBirdsApplication;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Contest;

import streams.Streams;

public class ShareTextFragment extends Fragment {

    public static final String TAG = ShareTextFragment.class.getSimpleName();

    private static final String ARG_BIRD_ID = "ARG_BIRD_ID";
    @Inject
    BirdService birdService;
    @Inject
    SettingsStore settings;
    @Inject
    AppHelper textFormatter;
    @BindView(R.id.dmEditTextContent)
    DmEditText dmEditTextContent;

    /**
     * Package-private factory; the id stored under ARG_BIRD_ID is what buildShareText looks up.
     */
    static ShareTextFragment newInstance(long birdId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_BIRD_ID, birdId);
        ShareTextFragment fragment = new ShareTextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_text, container, false);
        ButterKnife.bind(this, view);
        ((MyBirdsApplication) getContext().getApplicationContext()).getAppComponent().injectShareTextFragment(this);

        // Must come after the injection above, because buildShareText uses birdService,
        // textFormatter and settings.
        dmEditTextContent.setText(buildShareText());

        return view;
    }

    /**
     * Returns the field's current content, including user edits; it is only usable after
     * onCreateView has bound the view.
     */
    String getText() {
        return dmEditTextContent.getText();
    }

    /**
     * The text has these lines in order: ID, translated sex, formatted ringing date, then species
     * with optional " - variety" and " - mutation". After that comes one "award : name" line per
     * awarded contest, and a price line if one was requested. For example, variety V, no mutation
     * and one contest "Show" with award "1st" end with "Species - V\n1st : Show".
     */
    private String buildShareText() {
        Long birdId = getArguments().getLong(ARG_BIRD_ID);
        Bird bird = birdService.findBird(birdId);
        StringBuilder sb = new StringBuilder();
        sb.append(bird.getID());
        sb.append("\n");
        // The sex name is passed as both arguments to translate, the same pattern used for the
        // species name key below.
        sb.append(textFormatter.translate(bird.getSex().name(), bird.getSex().name()));
        sb.append("\n");
        sb.append(textFormatter.formatDate(bird.getRingingDate()));
        sb.append("\n");
        sb.append(textFormatter.translate(bird.getSpecie().getNameKey(), bird.getSpecie().getNameKey()));
        if (bird.getVariety() != null) {
            sb.append(" - ");
            sb.append(bird.getVariety().getName());
        }
        if (bird.getMutation() != null) {
            sb.append(" - ");
            sb.append(bird.getMutation().getName());
        }
        Streams.of(bird.getContests())
                .filter(ShareTextFragment::hasAward)
                .forEach(contest -> appendContest(sb, contest));
        // The price line is added only when a sale price was requested, formatted in the currency
        // from settings.
        if (bird.hasRequestedSalePrice()) {
            String price = textFormatter.formatPrice(
                    bird.getPriceRequested(), settings.getCurrency());
            sb.append("\n");
            sb.append(getString(R.string.priceRequestedLabel));
            sb.append(" ");
            sb.append(price);
        }
        return sb.toString();
    }

    private static boolean hasAward(Contest c) {
        // TextUtils.isEmpty treats both null and "" as no award, so such contests are left out.
        return !TextUtils.isEmpty(c.getAward());
    }

    private static void appendContest(StringBuilder sb, Contest contest) {
        sb.append("\n");
        sb.append(contest.getAward());
        sb.append(" : ");
        sb.append(contest.getName());
    }
}
