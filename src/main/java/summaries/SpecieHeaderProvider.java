/*
 * Groups species under the upper-cased first character of their name, giving one title header per
 * group and no results header; CountHeaderProvider extends it to add a count. The grouper argument
 * is not used; the letter is recomputed from the species.
 */
package summaries;

import com.telvelix.mybirds.model.entities.Specie;
import com.telvelix.mybirds.view.model.HeaderResults;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import headers.HeaderTitle;
import sections.HeaderProvider;

/**
 * Headers grouping species by capitalized initial
 */
class SpecieHeaderProvider implements HeaderProvider<Specie, String> {

    @Override
    public String getGroup(Specie specie) {
        return specie.getName().substring(0, 1).toUpperCase();
    }

    @Override
    public List<HeaderTitle> createHeaders(final Specie specie, final String grouper) {
        List<HeaderTitle> headers = new ArrayList<>();
        headers.add(new HeaderTitle(getGroup(specie)));
        return headers;
    }

    @Override
    public Optional<HeaderResults> getResultsHeader() {
        return Optional.empty();
    }
}
