package org.ksoap2.serialization;

/**
 * Stand-in for ksoap2's org.ksoap2.serialization.PropertyInfo (not served by a registry): the name,
 * namespace and type of one property of a KvmSerializable.
 */
public class PropertyInfo {
    public static final Class<?> STRING_CLASS = String.class;
    public static final Class<?> VECTOR_CLASS = java.util.Vector.class;

    public String name;
    public String namespace;
    public Object type;
}
