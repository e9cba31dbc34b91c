package summaries;

import com.telvelix.mybirds.model.entities.Bird;

import java.util.Date;
import java.util.function.Function;

/**
 * The date a bird was ringed.
 */
final class RingingDateFunction implements Function<Bird, Date> {

    @Override
    public Date apply(Bird bird) {
        return bird.getRingingDate();
    }
}
