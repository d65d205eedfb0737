// Stands in for a library's holder of one pending result (ActionCallback case 5 clears it).
package unnamed;

public class ResultHolder {
    public Object result;

    public void setResult(Object result) {
        this.result = result;
    }
}
