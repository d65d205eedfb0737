package unnamed;

/** A target that ClickHandler case 6 sends somewhere. */
public interface Navigator {
    void navigate();
}
