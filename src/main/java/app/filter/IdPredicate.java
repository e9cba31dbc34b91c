/*
 * Predicate that is true when the tested id equals targetId, delegating the comparison to
 * AmountSearchFilter.idMatches.
 */
package app.filter;

import java.util.function.Predicate;

public final class IdPredicate implements Predicate<Long> {

    public final Long targetId;

    public IdPredicate(Long targetId) {
        this.targetId = targetId;
    }

    @Override
    public final boolean test(Long id) {
        return AmountSearchFilter.idMatches(targetId, id);
    }
}
