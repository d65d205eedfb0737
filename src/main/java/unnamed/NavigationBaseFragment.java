/*
 * An abstract base that adds nothing to App. Subclasses inherit App unchanged.
 */
package unnamed;

public abstract class NavigationBaseFragment extends App {}
