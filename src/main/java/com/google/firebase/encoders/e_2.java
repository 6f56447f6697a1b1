package com.google.firebase.encoders;

import java.io.IOException;

/**
 * Context for value encoders to add values into itself with a key-value mapping in sequence.
 */
public interface e_2 {

    /**
     * Adds the value Strings into this {@link e_2}.
     *
     * @param value value of the field
     * @return {@link e_2} instance
     * @throws IOException if there is a problem writing the value
     */
    e_2 e(String value) throws IOException;

    /**
     * Adds the value boolean into this {@link e_2}.
     *
     * @param value value of the field
     * @return {@link e_2} instance
     * @throws IOException if there is a problem writing the value
     */
    e_2 g(boolean value) throws IOException;
}
