package common;

import com.telvelix.mybirds.model.entities.Pair;
import com.telvelix.mybirds.model.entities.Specie;

import helpers.AppHelper;

/**
 * Texts of a pair shown in its list row.
 */
public class PairFormatter {

    private final AppHelper appHelper;

    public PairFormatter(AppHelper appHelper) {
        this.appHelper = appHelper;
    }

    /**
     * @return the translated name of the species of the pair's young: the hybrid species when the
     * pair has one, else the male's species.
     */
    public String formatSpecie(Pair pair) {
        Specie specie = pair.getSpecieDescendant() != null ? pair.getSpecieDescendant() : pair.getMale().getSpecie();
        return appHelper.getTranslation(specie.getNameKey(), specie.getNameKey());
    }
}
