/*
 * Static setters that write the two package-private injected fields of PairChooserFragment, one
 * per method, with no checks.
 */
package chooser;

import summaries.SectionFactory;

import app.inject.PairService;

public abstract class PairChooserInjector {

    public static void injectPairFilter(PairChooserFragment target, SectionFactory pairFilter) {
        target.pairFilter = pairFilter;
    }

    public static void injectPairRepository(PairChooserFragment target, PairService pairRepository) {
        target.pairRepository = pairRepository;
    }
}
