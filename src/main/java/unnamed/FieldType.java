/*
 * Lists the protocol buffer field types, each with a numeric id, a collection kind and a Java
 * value type. The collection argument is 1 for every single-value entry, 2 for the plain *_LIST
 * entries and GROUP_LIST, 3 for the *_PACKED entries and 4 for MAP. Packed variants exist only for
 * the numeric, bool and enum types, never for string, bytes, message or group. The static block
 * builds BY_ID so that an id maps back to its constant. Ids run 0 to 50 with no gaps and match
 * declaration order, which is what lets BY_ID have exactly values().length slots.
 */
package unnamed;

public enum FieldType {
    DOUBLE(0, 1, ProtoJavaType.DOUBLE),
    FLOAT(1, 1, ProtoJavaType.FLOAT),
    INT64(2, 1, ProtoJavaType.LONG),
    UINT64(3, 1, ProtoJavaType.LONG),
    INT32(4, 1, ProtoJavaType.INT),
    FIXED64(5, 1, ProtoJavaType.LONG),
    FIXED32(6, 1, ProtoJavaType.INT),
    BOOL(7, 1, ProtoJavaType.BOOLEAN),
    STRING(8, 1, ProtoJavaType.STRING),
    MESSAGE(9, 1, ProtoJavaType.MESSAGE),
    BYTES(10, 1, ProtoJavaType.BYTE_STRING),
    UINT32(11, 1, ProtoJavaType.INT),
    ENUM(12, 1, ProtoJavaType.ENUM),
    SFIXED32(13, 1, ProtoJavaType.INT),
    SFIXED64(14, 1, ProtoJavaType.LONG),
    SINT32(15, 1, ProtoJavaType.INT),
    SINT64(16, 1, ProtoJavaType.LONG),
    GROUP(17, 1, ProtoJavaType.MESSAGE),
    DOUBLE_LIST(18, 2, ProtoJavaType.DOUBLE),
    FLOAT_LIST(19, 2, ProtoJavaType.FLOAT),
    INT64_LIST(20, 2, ProtoJavaType.LONG),
    UINT64_LIST(21, 2, ProtoJavaType.LONG),
    INT32_LIST(22, 2, ProtoJavaType.INT),
    FIXED64_LIST(23, 2, ProtoJavaType.LONG),
    FIXED32_LIST(24, 2, ProtoJavaType.INT),
    BOOL_LIST(25, 2, ProtoJavaType.BOOLEAN),
    STRING_LIST(26, 2, ProtoJavaType.STRING),
    MESSAGE_LIST(27, 2, ProtoJavaType.MESSAGE),
    BYTES_LIST(28, 2, ProtoJavaType.BYTE_STRING),
    UINT32_LIST(29, 2, ProtoJavaType.INT),
    ENUM_LIST(30, 2, ProtoJavaType.ENUM),
    SFIXED32_LIST(31, 2, ProtoJavaType.INT),
    SFIXED64_LIST(32, 2, ProtoJavaType.LONG),
    SINT32_LIST(33, 2, ProtoJavaType.INT),
    SINT64_LIST(34, 2, ProtoJavaType.LONG),
    DOUBLE_LIST_PACKED(35, 3, ProtoJavaType.DOUBLE),
    FLOAT_LIST_PACKED(36, 3, ProtoJavaType.FLOAT),
    INT64_LIST_PACKED(37, 3, ProtoJavaType.LONG),
    UINT64_LIST_PACKED(38, 3, ProtoJavaType.LONG),
    INT32_LIST_PACKED(39, 3, ProtoJavaType.INT),
    FIXED64_LIST_PACKED(40, 3, ProtoJavaType.LONG),
    FIXED32_LIST_PACKED(41, 3, ProtoJavaType.INT),
    BOOL_LIST_PACKED(42, 3, ProtoJavaType.BOOLEAN),
    UINT32_LIST_PACKED(43, 3, ProtoJavaType.INT),
    ENUM_LIST_PACKED(44, 3, ProtoJavaType.ENUM),
    SFIXED32_LIST_PACKED(45, 3, ProtoJavaType.INT),
    SFIXED64_LIST_PACKED(46, 3, ProtoJavaType.LONG),
    SINT32_LIST_PACKED(47, 3, ProtoJavaType.INT),
    SINT64_LIST_PACKED(48, 3, ProtoJavaType.LONG),
    GROUP_LIST(49, 2, ProtoJavaType.MESSAGE),
    MAP(50, 4, ProtoJavaType.VOID);

    /**
     * Indexed by id, so BY_ID[9] is MESSAGE. Looking up an id outside 0..50 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final FieldType[] BY_ID;
    public final int id;

    static {
        // values() returns a new array in declaration order. Its length, 51, sizes the lookup
        // table.
        FieldType[] all = values();
        BY_ID = new FieldType[all.length];
        for (FieldType fieldType : all) {
            // A duplicate id would silently overwrite an earlier entry, and an id at or above 51
            // would fail class initialisation. New constants must therefore keep ids dense and
            // unique.
            BY_ID[fieldType.id] = fieldType;
        }
    }

    /**
     * Only id is kept as a field. The collection kind and the Java type are checked here but not
     * stored.
     */
    FieldType(int id, int collection, ProtoJavaType javaType) {
        this.id = id;
        // For the kinds tested below, getClass() dereferences javaType, so a null type throws
        // NullPointerException while the enum is being initialised.
        int kind = UnboxedEnums.ordinal(collection);
        if (kind == 1 || kind == 3) {
            javaType.getClass();
        }
        // Single-value entries, which have collection 1, also have ordinal() called on their Java
        // type. A null type would throw here as well.
        if (collection == 1) {
            javaType.ordinal();
        }
    }
}
