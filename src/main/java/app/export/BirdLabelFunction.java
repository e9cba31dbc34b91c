package app.export;

import com.telvelix.mybirds.model.entities.Bird;

import java.util.function.Function;

/** A bird as a treatment row shows it: its ring. */
public final class BirdLabelFunction implements Function {

    @Override
    public Object apply(Object bird) {
        return ((Bird) bird).getID();
    }
}
