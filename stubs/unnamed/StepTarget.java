// Stands in for the library object whose two steps StepInvoker runs.
package unnamed;

public interface StepTarget {
    void performPrimaryStep();

    void performSecondaryStep();
}
