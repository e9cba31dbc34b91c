package app.formatters;

import android.content.Context;
import android.text.TextUtils;

import com.telvelix.dm_recyclerview.adapter.Adapter;
import com.telvelix.dm_recyclerview.adapter.AdapterBuilder;
import com.telvelix.mybirds.R;
import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.model.entities.MutationType;
import com.telvelix.mybirds.view.vh.MutationViewHolder;
import com.telvelix.mybirds.view.vh.headers.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.media.BooleanUtils;
import headers.HeaderTitle;
import helpers.AppHelper;
import summaries.SectionFactory;

/**
 * Texts of a mutation (name with symbol, inheritance) and the sectioned mutation lists.
 */
public class MutationFormatter {

    private final Context context;
    private final AppHelper appHelper;
    private final SectionFactory sectionFactory;

    public MutationFormatter(Context context, AppHelper appHelper, SectionFactory sectionFactory) {
        this.context = context;
        this.appHelper = appHelper;
        this.sectionFactory = sectionFactory;
    }

    /**
     * An adapter for mutations under the headers of their types.
     */
    public Adapter createAdapter(Adapter.OnItemClickListener listener) {
        return new AdapterBuilder(new ArrayList(), Mutation.class)
                .addRowTypeWithClickListener(Mutation.class, MutationViewHolder.class, R.layout.row_mutation, listener)
                .addRowType(HeaderTitle.class, HeaderViewHolder.class, R.layout.item_header)
                .build();
    }

    /**
     * @return the mutations, sorted by type, under the headers of their types
     */
    public List formatMutations(List mutations) {
        return sectionFactory.mutationSections(mutations);
    }

    public List buildSections(List mutations) {
        return formatMutations(mutations);
    }

    public String formatName(Mutation mutation) {
        return mutation.getName();
    }

    /**
     * The name, with the symbol in brackets when it has one.
     */
    public String formatTitle(Mutation mutation) {
        if (TextUtils.isEmpty(mutation.getSymbol())) {
            return mutation.getName();
        }
        return mutation.getName() + " (" + mutation.getSymbol() + ")";
    }

    /**
     * How the mutation is inherited beyond its type: dominance, alleles, the sexes it shows in.
     */
    public String formatSubtitle(Mutation mutation) {
        List<String> parts = new ArrayList<>();
        if (mutation.getType() == MutationType.DOMINANT) {
            addIf(parts, mutation.getPartial(), R.string.mutation_dominant_partial, R.string.mutation_dominant_total);
        } else {
            addIf(parts, mutation.getMultipleAlleles(), R.string.mutation_multiple_alleles, R.string.mutation_single_allele);
            if (BooleanUtils.isTrue(mutation.getMultipleAlleles())) {
                addIf(parts, mutation.getCodominant(), R.string.mutation_codominant, R.string.mutation_partial_dominant);
            } else if (mutation.getType() == MutationType.SEXLINKED) {
                addIf(parts, mutation.getDominant(), R.string.mutation_both_sexes, R.string.mutation_one_sex);
            }
        }
        return TextUtils.join(", ", parts);
    }

    /**
     * The type of the mutation followed by how it is inherited.
     */
    public String getGroupText(Mutation mutation) {
        String type = mutation.getMutationTypeLocalizedName();
        String details = formatSubtitle(mutation);
        if (type == null) {
            return details;
        }
        return details.isEmpty() ? type : type + ", " + details;
    }

    private void addIf(List<String> parts, Boolean flag, int whenTrue, int whenFalse) {
        if (BooleanUtils.isTrue(flag)) {
            parts.add(context.getString(whenTrue));
        } else if (BooleanUtils.isFalse(flag)) {
            parts.add(context.getString(whenFalse));
        }
    }
}
