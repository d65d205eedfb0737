/*
 * A shared map entry spec: string keys and message values, defaulting to MapValueMessage's default
 * instance.
 */
package unnamed;

public abstract class ProtoMapDefaults 
{
  public static final MapEntrySpec
      DEFAULT_MAP_ENTRY =
          new MapEntrySpec(/** keyType */ WireFieldType.STRING, /** valueType */WireFieldType.MESSAGE, MapValueMessage.getDefaultInstance());

}
