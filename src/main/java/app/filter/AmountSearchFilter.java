/*
 * Holds amount search criteria: a minimum and maximum amount, a date range and a set of ids to
 * exclude. Reset nulls every bound and clears the exclusions, and isEmpty is true only in that
 * state. isNotExcluded tests an id against the exclusion set through IdPredicate.
 */
package app.filter;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class AmountSearchFilter implements SearchFilter {

    /**
     * Reached through getExcludedIds, which returns this live set, so callers add ids there.
     */
    private final Set<Long> excludedIds = new HashSet<>();

    private BigDecimal minAmount;

    private BigDecimal maxAmount;

    private Calendar startDate;

    private Calendar endDate;

    public AmountSearchFilter() {
        reset();
    }

    @Override
    public boolean isEmpty() {
        return startDate == null && endDate == null && minAmount == null && maxAmount == null && excludedIds.isEmpty();
    }

    public BigDecimal getMinAmount() {
        return minAmount;
    }

    public BigDecimal getMaxAmount() {
        return maxAmount;
    }

    public Set<Long> getExcludedIds() {
        return excludedIds;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public boolean isNotExcluded(Long id) {
        // Streams every excluded id through an IdPredicate built for the given id and returns true
        // when none equals it, so with no exclusions any id passes.
        return excludedIds.stream().noneMatch(new IdPredicate(id));
    }

    public static boolean idMatches(Long expectedId, Long id) {
        return idEquals(expectedId, id);
    }

    private static boolean idEquals(Long expectedId, Long id) {
        return id.equals(expectedId);
    }

    public void setMinAmount(BigDecimal minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(BigDecimal maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    @Override
    public void reset() {
        startDate = null;
        endDate = null;
        maxAmount = null;
        minAmount = null;
        excludedIds.clear();
    }
}
