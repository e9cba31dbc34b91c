/*
 * Static setters that assign each package-private injectable field of PairListFragment, which is
 * why they live in the same package. Each stores its argument as given, with no null check and no
 * ordering between setters. PairListFragment dereferences all four fields without checks
 * (pairService as soon as injectDependencies reads the sort), so every setter must have run before
 * the fragment uses that field.
 */
package lists;

import app.inject.PairService;
import app.notes.FilterHolder;

import org.greenrobot.eventbus.EventBus;

import summaries.SectionFactory;

public abstract class PairListInjector {

	/**
	 * Set {@link PairListFragment#pairService} field
	 * @param fragment Fragment instance
	 * @param pairService PairService instance
	 */
	public static void setPairService(PairListFragment fragment, PairService pairService) {
		fragment.pairService = pairService;
	}

	/**
	 * Set {@link PairListFragment#headerBuilder} field
	 * @param fragment Fragment instance
	 * @param headerBuilder SectionFactory instance
	 */
	public static void setHeaderBuilder(PairListFragment fragment, SectionFactory headerBuilder) {
		fragment.headerBuilder = headerBuilder;
	}

	/**
	 * Set {@link PairListFragment#filterStore} field
	 * @param fragment Fragment instance
	 * @param filterStore FilterHolder instance
	 */
	public static void setFilterStore(PairListFragment fragment, FilterHolder filterStore) {
		fragment.filterStore = filterStore;
	}

	/**
	 * Set {@link PairListFragment#eventBus} field
	 * @param fragment Fragment instance
	 * @param eventBus EventBus instance
	 */
	public static void setEventBus(PairListFragment fragment, EventBus eventBus) {
		fragment.eventBus = eventBus;
	}
}
