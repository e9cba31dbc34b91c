/*
 * Tests TypeFormPresenter with in-memory fakes that write into lists the test checks at the end.
 * queries records saved types and treats only the name "Vitamins" as taken. counter reports
 * treatmentsOfType1 treatments for type 1 and records each deletion. Each view built by view()
 * appends its messages to the shared shown list. The single test makes its calls in a fixed order
 * and then compares the whole message sequence, so reordering the steps changes the expected list.
 */
package mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvelix.mybirds.model.entities.Type;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import service.TypeCounter;
import service.TypeQueries;

public class TypeFormPresenterTest {

    /** Types kept in a list, with the number of treatments of type 1. */
    private final List<Type> saved = new ArrayList<>();
    /**
     * Mutable so the test can drop it to zero between the two delete calls, turning a refused
     * deletion into an allowed one.
     */
    private long treatmentsOfType1 = 2;
    private final List<String> shown = new ArrayList<>();

    private final TypeQueries queries = new TypeQueries() {
        public void saveType(Type type) {
            saved.add(type);
        }

        public boolean typeExists(String name, Long id) {
            // The id argument is ignored, so "Vitamins" counts as taken even when editing a type
            // of that name.
            return "Vitamins".equals(name);
        }
    };

    private final TypeCounter counter = new TypeCounter() {
        public long countTreatments(Long typeId) {
            return typeId == 1L ? treatmentsOfType1 : 0;
        }

        public void deleteType(Long id) {
            shown.add("deleted " + id);
        }
    };

    private TypeFormView view(String name) {
        return new TypeFormView() {
            public String getName() { return name; }
            public String getNotes() { return ""; }
            public void setName(String n) { }
            public void setNotes(String n) { }
            public void clearNameError() { }
            public void showNameEmptyError() { shown.add("empty"); }
            public void showNameInvalidError() { shown.add("taken"); }
            public void showTypeInUse(long n) { shown.add("in use " + n); }
            public void showDiscardConfirmation() { shown.add("confirm"); }
            public void close() { shown.add("close"); }
        };
    }

    @Test
    public void emptyOrTakenNamesAndTypesInUseAreRefused() {
        TypeFormPresenter presenter = new TypeFormPresenter(queries, counter, new EventBus());
        // A name of one space is expected to give the "empty" message, and the null type means a
        // new type is being created.
        presenter.init(view(" "), null);
        presenter.save();
        presenter.init(view("Vitamins"), null);
        presenter.save();
        // Editing type 1 while counter reports 2 treatments for it, so the first delete should
        // show "in use 2" instead of deleting.
        presenter.init(view("Drops"), new Type(1L, "Drops", null));
        presenter.delete();
        treatmentsOfType1 = 0;
        presenter.delete();
        // With the count at zero, the second delete and this discard are expected to add confirm,
        // deleted 1 and close, in that order.
        presenter.discard();

        assertEquals(List.of("empty", "taken", "in use 2", "confirm", "deleted 1", "close"), shown);
        // Neither refused save may reach saveType.
        assertTrue(saved.isEmpty());
    }
}
