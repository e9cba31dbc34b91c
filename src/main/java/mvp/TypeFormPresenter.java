package mvp;

import android.text.TextUtils;

import com.telvelix.mybirds.model.entities.Type;

import org.greenrobot.eventbus.EventBus;

import app.di.ExpenseEvent;
import service.TypeCounter;
import service.TypeQueries;

/**
 * Adds, renames and deletes a treatment type. A type used by treatments is not deleted; deleting
 * asks for a confirmation first. Each change is announced with an ExpenseEvent, which reloads the
 * type list.
 */
public class TypeFormPresenter {

    private final TypeQueries typeQueries;
    private final TypeCounter typeCounter;
    private final EventBus eventBus;

    private TypeFormView view;
    private Type type;

    public TypeFormPresenter(TypeQueries typeQueries, TypeCounter typeCounter, EventBus eventBus) {
        this.typeQueries = typeQueries;
        this.typeCounter = typeCounter;
        this.eventBus = eventBus;
    }

    /**
     * @param type the type to edit, or null for a new one
     */
    public void init(TypeFormView view, Type type) {
        this.view = view;
        this.type = type;
        if (type != null) {
            view.setName(type.getName());
            view.setNotes(type.getNotes());
        }
    }

    public boolean canDelete() {
        return type != null;
    }

    public void save() {
        String name = view.getName().trim();
        Long id = type == null ? null : type.getId();
        view.clearNameError();
        if (TextUtils.isEmpty(name)) {
            view.showNameEmptyError();
        } else if (typeQueries.typeExists(name, id)) {
            view.showNameInvalidError();
        } else {
            Type saved = type == null ? new Type() : type;
            saved.setName(name);
            saved.setNotes(view.getNotes());
            typeQueries.saveType(saved);
            eventBus.post(new ExpenseEvent());
            view.close();
        }
    }

    public void delete() {
        long numTreatments = typeCounter.countTreatments(type.getId());
        if (numTreatments > 0) {
            view.showTypeInUse(numTreatments);
        } else {
            view.showDiscardConfirmation();
        }
    }

    /**
     * Deletes the type once the user has confirmed it.
     */
    public void discard() {
        typeCounter.deleteType(type.getId());
        eventBus.post(new ExpenseEvent());
        view.close();
    }
}
