package formatters;

import com.telvelix.mybirds.model.entities.Pair;

import common.PairFormatter;

import helpers.AppHelper;

/**
 * Name of the species of a pair's young, as the pair detail header shows it.
 */
public class SpeciesNameFormatter extends PairFormatter {

    public SpeciesNameFormatter(AppHelper appHelper) {
        super(appHelper);
    }

    /**
     * @return the translated name of the hybrid species when the pair has one, else the male's species.
     */
    public String format(Pair pair) {
        return formatSpecie(pair);
    }
}
