package mvp;

import com.telvelix.dm_recyclerview.view.ErrorHandler;

import java.util.List;

import service.TreatmentSource;

/**
 * Presenter of a treatment screen: loads the treated birds for its view. A failed load goes to
 * the error handler.
 */
public abstract class BasePresenter {

    protected BaseView view;
    private final TreatmentSource birdSource;
    private final ErrorHandler errorHandler;

    protected BasePresenter(TreatmentSource birdSource, ErrorHandler errorHandler) {
        this.birdSource = birdSource;
        this.errorHandler = errorHandler;
    }

    /** Shows the birds with the given ids. */
    protected void loadBirds(List birdIds) {
        try {
            view.showBirds(birdSource.findBirdsByIds(birdIds));
        } catch (RuntimeException e) {
            errorHandler.onError(e);
        }
    }
}
