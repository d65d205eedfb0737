package unnamed;

/** The when-mapping of LoginDestination: ordinal to case, 1 profile setup, 2 home. */
public final class LoginDestinationSwitch {
    public static final int[] CASES;

    static {
        int[] cases = new int[LoginDestination.values().length];
        cases[LoginDestination.NEEDS_PROFILE.ordinal()] = 1;
        cases[LoginDestination.GO_HOME.ordinal()] = 2;
        CASES = cases;
    }

    private LoginDestinationSwitch() {}
}
