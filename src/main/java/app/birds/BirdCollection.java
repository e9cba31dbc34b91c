package app.birds;

import java.util.List;

public class BirdCollection {

    private List birds;
    private List species;

    public List getBirds() {
        return this.birds;
    }

    public List getSpecies() {
        return this.species;
    }

    public void setBirds(List birds) {
        this.birds = birds;
    }

    public void setSpecies(List list) {
        this.species = list;
    }
}
