/*
 * Groups contacts under the upper-cased first character of their string form, giving one title
 * header per group and no results header. The grouper argument passed to createHeaders is not
 * used; the letter is recomputed from the contact itself, so both methods always agree.
 */
package summaries;

import com.telvelix.mybirds.model.entities.Contact;
import com.telvelix.mybirds.view.model.HeaderResults;

import java.util.Optional;

import java.util.ArrayList;
import java.util.List;

import headers.HeaderTitle;
import sections.HeaderProvider;

/**
 * Provides headers grouping contacts by capitalized initial
 */
class ContactHeaderProvider implements HeaderProvider<Contact, String> {

    @Override
    public String getGroup(final Contact contact) {
        return contact.toString().substring(0, 1).toUpperCase();
    }

    @Override
    public List<HeaderTitle> createHeaders(final Contact item, final String grouper) {
        List<HeaderTitle> headers = new ArrayList<>();
        headers.add(new HeaderTitle(getGroup(item)));
        return headers;
    }

    @Override
    public Optional<HeaderResults> getResultsHeader() {
        return Optional.empty();
    }
}
