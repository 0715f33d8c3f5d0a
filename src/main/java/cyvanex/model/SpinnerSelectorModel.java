package cyvanex.model;

/**
 * One entry of a filter spinner: its text and whether it is the chosen one (the adapter highlights
 * it).
 */
public class SpinnerSelectorModel {

    private String name;
    private boolean selector;

    public SpinnerSelectorModel(String name, boolean selector) {
        this.name = name;
        this.selector = selector;
    }

    public boolean isSelector() {
        return selector;
    }

    public void setSelector(boolean selector) {
        this.selector = selector;
    }

    /**
     * The spinner shows this text.
     */
    @Override
    public String toString() {
        return name;
    }
}
