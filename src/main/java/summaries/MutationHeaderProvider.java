/*
 * Groups mutations by their localized mutation type name, emitting one title header with that name
 * per group and no results header. The grouper argument is not used; the title is recomputed from
 * the mutation, so it always equals the group value.
 */
package summaries;

import com.telvelix.mybirds.model.entities.Mutation;
import com.telvelix.mybirds.view.model.HeaderResults;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import headers.HeaderTitle;
import sections.HeaderProvider;

/**
 * Section headers grouping mutations by type
 */
class MutationHeaderProvider implements HeaderProvider<Mutation, String> {

    @Override
    public String getGroup(final Mutation mutation) {
        return mutation.getMutationTypeLocalizedName();
    }

    @Override
    public List<HeaderTitle> createHeaders(final Mutation mutation, final String mutationType) {
        List<HeaderTitle> headers = new ArrayList<>();
        headers.add(new HeaderTitle(getGroup(mutation)));
        return headers;
    }

    @Override
    public Optional<HeaderResults> getResultsHeader() {
        return Optional.empty();
    }
}
