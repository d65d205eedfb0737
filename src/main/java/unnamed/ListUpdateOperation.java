/*
 * Records one list change as a type code, a start position, a count and an optional payload.
 * toString shows type 1 as add, 2 as rm, 4 as up and 8 as mv, and any other code as "??". Two
 * operations are equal when their type, start, count and payload all match. Moves have one extra
 * rule that treats a one-step move as equal to its reverse.
 */
package unnamed;

public final class ListUpdateOperation {
    public Object payload;
    public int start;
    public int count;
    public int type;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ListUpdateOperation.class == obj.getClass()) {
            ListUpdateOperation listUpdateOperation = (ListUpdateOperation) obj;
            if (this.type != listUpdateOperation.type) {
                return false;
            }
            // A move by one position equals the reversed move
            if (this.type == 8 && Math.abs(this.count - this.start) == 1 && this.count == listUpdateOperation.start && this.start == listUpdateOperation.count) {
                return true;
            }
            if (this.count == listUpdateOperation.count && this.start == listUpdateOperation.start) {
                Object ownPayload = this.payload;
                Object otherPayload = listUpdateOperation.payload;
                // Payloads are compared with equals. Two null payloads count as equal, but a null
                // payload never equals a non-null one.
                if (ownPayload != null) {
                    if (ownPayload.equals(otherPayload)) {
                        return true;
                    }
                } else if (otherPayload == null) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines type, start and count with the multiplier 31. The payload plays no part in the
        // hash.
        return (((this.type * 31) + this.start) * 31) + this.count;
    }

    @Override
    public final String toString() {
        // The identity hash prefix tells apart operations whose fields are identical when they
        // appear in logs.
        StringBuilder sb = new StringBuilder(Integer.toHexString(System.identityHashCode(this)));
        sb.append("[");
        int i = this.type;
        sb.append(i != 1 ? i != 2 ? i != 4 ? i != 8 ? "??" : "mv" : "up" : "rm" : "add");
        sb.append(",s:");
        sb.append(this.start);
        sb.append("c:");
        sb.append(this.count);
        sb.append(",p:");
        sb.append(this.payload);
        sb.append("]");
        return sb.toString();
    }
}
