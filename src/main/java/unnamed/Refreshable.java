package unnamed;

/** A screen that ClickHandler case 2 reloads. */
public interface Refreshable {
    void refresh();
}
