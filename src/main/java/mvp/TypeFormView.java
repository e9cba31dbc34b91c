package mvp;

/**
 * The treatment type form as its presenter sees it.
 */
public interface TypeFormView {

    String getName();

    String getNotes();

    void setName(String name);

    void setNotes(String notes);

    void clearNameError();

    void showNameEmptyError();

    void showNameInvalidError();

    void showTypeInUse(long numTreatments);

    void showDiscardConfirmation();

    void close();
}
