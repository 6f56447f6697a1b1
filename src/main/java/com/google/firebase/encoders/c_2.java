package com.google.firebase.encoders;

import java.io.IOException;

import com.google.firebase.encoders.FieldDescriptor;

/** Context for object encoders to add fields into itself with a key-value mapping in sequence. */
public interface c_2 {

    /**
     * Adds a field with the given name into this {@link c_2}.
     *
     * @param name name of the field
     * @param value value of the field
     * @return {@link c_2} instance
     * @throws IOException if there is a problem writing the value
     */
    @Deprecated
    c_2 h(String name, Object value) throws IOException;

    /**
     * Adds a field with the given name into this {@link c_2}.
     *
     * @param name name of the field
     * @param value int value of the field
     * @return {@link c_2} instance
     * @throws IOException if there is a problem writing the value
     */
    @Deprecated
    c_2 d(String name, int value) throws IOException;

    /**
     * Adds a field with the given name into this {@link c_2}.
     *
     * @param name name of the field
     * @param value long value of the field
     * @return {@link c_2} instance
     * @throws IOException if there is a problem writing the value
     */
    @Deprecated
    c_2 c(String name, long value) throws IOException;

    /**
     * Adds a field with the given name into this {@link c_2}.
     *
     * @param name name of the field
     * @param value boolean value of the field
     * @return {@link c_2} instance
     * @throws IOException if there is a problem writing the value
     */
    @Deprecated
    c_2 b(String name, boolean value) throws IOException;

    /**
     * Adds the field specified in {@code fieldDescriptor} into this {@link c_2}.
     *
     * @param fieldDescriptor {@link FieldDescriptor} instance
     * @param value           long value of the field
     * @return {@link c_2} instance
     * @throws IOException if there is a problem writing the value
     */
    c_2 f(FieldDescriptor fieldDescriptor, long value)
            throws IOException;

    /**
     * Adds the field specified in {@code fieldDescriptor} into this {@link c_2}.
     *
     * @param fieldDescriptor {@link FieldDescriptor} instance
     * @param value           Object value of the field
     * @return {@link c_2} instance
     * @throws IOException if there is a problem writing the value
     */
    c_2 a(FieldDescriptor fieldDescriptor, Object value)
            throws IOException;
}
