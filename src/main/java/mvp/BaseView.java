package mvp;

import java.util.List;

/**
 * A treatment screen that lists the treated birds.
 */
public interface BaseView {

    void showBirds(List birds);
}
