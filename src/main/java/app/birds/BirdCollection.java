/*
 * Holds two raw lists, birds and grandchildren, that are stored and returned as the same
 * references. Element types are not checked.
 */
package app.birds;

import java.util.List;

public class BirdCollection {

    private List birds;
    private List grandchildren;

    public List getBirds() {
        return this.birds;
    }

    public List getGrandchildren() {
        return this.grandchildren;
    }

    public void setBirds(List birds) {
        this.birds = birds;
    }

    public void setGrandchildren(List list) {
        this.grandchildren = list;
    }
}
