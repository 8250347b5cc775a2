package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * Stand-in for ksoap2's org.ksoap2.serialization.KvmSerializable (not served by a registry): an
 * object that a SOAP serializer reads and writes property by property, by index.
 */
public interface KvmSerializable {
    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}
