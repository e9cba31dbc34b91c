/*
 * Tells the list diff which old and new rows of a clutch list are the same item and whether their
 * content changed. Items are matched within a type: header and bird rows match any row of the same
 * type, and eggs match by id. Content is compared by header title, and for eggs by status,
 * comments and both dates. Bird rows always count as unchanged, and rows of different types never
 * match.
 */
package ui.clutch;

import com.telvelix.dm_recyclerview.view.ListDiffCallback;
import com.telvelix.dm_recyclerview.view.RecyclerViewFragment;
import com.telvelix.mybirds.model.entities.Bird;
import com.telvelix.mybirds.model.entities.Egg;

import java.util.List;

import listdata.HeaderItem;

class ClutchItemComparator extends ListDiffCallback {


    ClutchItemComparator(RecyclerViewFragment fragment, List<?> newList) {
        super(fragment, newList);
    }

    /**
     * Null-safe: two null comments match, but one null and one set never do, so null and an empty
     * string differ.
     */
    private boolean commentsEqual(Egg egg1, Egg egg2) {
        return (egg1.getComments() == null && egg2.getComments() == null) ||
                (egg1.getComments() != null && egg2.getComments() != null && egg1.getComments().equals(egg2.getComments()));
    }

    /**
     * Each date is null-safe and compared with compareTo, so both dates must be null together or
     * order equally, and both start and hatch dates must agree.
     */
    private boolean datesEqual(Egg egg1, Egg egg2) {
        boolean startDatesEqual = (egg1.getStartIncubationDate() == null && egg2.getStartIncubationDate() == null) ||
                (egg1.getStartIncubationDate() != null && egg2.getStartIncubationDate() != null && egg1.getStartIncubationDate().compareTo(egg2.getStartIncubationDate()) == 0);
        boolean hatchDatesEquals = (egg1.getHatchDate() == null && egg2.getHatchDate() == null ||
                (egg1.getHatchDate() != null && egg2.getHatchDate() != null && egg1.getHatchDate().compareTo(egg2.getHatchDate()) == 0));
        return startDatesEqual && hatchDatesEquals;
    }

    /**
     * Adding an egg changes the header's count title, so the header counts as changed. An egg
     * counts as changed when its status, comments or either date differs.
     */
    @Override
    protected boolean isSameContent(Object oldObject, Object newObject) {
        if (oldObject instanceof Bird && newObject instanceof Bird) {
            return true;
        }
        else if (oldObject instanceof HeaderItem && newObject instanceof HeaderItem) {
            return ((HeaderItem)oldObject).getTitle().equals((((HeaderItem)newObject).getTitle()));
        }
        else if (oldObject instanceof Egg && newObject instanceof Egg) {
            return ((Egg)oldObject).getEggStatus() == ((Egg)newObject).getEggStatus() && commentsEqual((Egg)oldObject, (Egg)newObject) && datesEqual((Egg)oldObject, (Egg)newObject);
        }
        return false;
    }

    /**
     * The male and female rows are matched by type alone, so any old Bird row matches any new one.
     */
    @Override
    protected boolean isSameItem(Object oldObject, Object newObject) {
        if (oldObject instanceof HeaderItem && newObject instanceof HeaderItem) {
            return true;
        }
        else if (oldObject instanceof Bird && newObject instanceof Bird) {
            return true;
        }
        else if (oldObject instanceof Egg && newObject instanceof Egg) {
            // equals is called on the old egg's id, so that id must be non-null.
            return ((Egg)oldObject).getId().equals(((Egg)newObject).getId());
        }
        return false;
    }
}
