/*
 * Supplies Gson with enum adapters: create accepts only enum types, and each adapter builds two
 * lookup maps from the constants once, then uses them in both directions. Reading maps a JSON
 * string, lowercased unless the enum opts out, to a constant, and gives the annotated fallback
 * constant (or null) for names that are not found. Writing emits the constant's wire name with its
 * original case. The two annotations declared here are read by reflection in the adapter's
 * constructor.
 */
package com.lanvonex.core.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Creates enum type adapters that honour @SerializedName.
 * <p>
 * An enum value annotated with {@link FallbackValue} is returned for values that are not known.
 * Without such a value, unknown values are deserialized as null.
 * <p>
 * Names are matched case-insensitively unless the enum is annotated with
 * {@link CaseInsensitive} set to false.
 */
public class GsonEnumFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<? super T> rawType = type.getRawType();

        // Returning null tells Gson this factory does not handle the type, so non-enum types and
        // the abstract Enum class itself go to other factories.
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }

        // enum constants with a body are subclasses of the enum type
        Class enumClass = rawType.isEnum() ? rawType : rawType.getSuperclass();

        // A new adapter, with its reflection pass over the constants, is built on each call.
        return new EnumTypeAdapter(enumClass);
    }

    /**
     * Annotate an enum field as fall-back value.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.FIELD })
    public @interface FallbackValue {
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ ElementType.TYPE })
    public @interface CaseInsensitive {
        boolean value() default true;
    }

    private static final class EnumTypeAdapter<T extends Enum<T>> extends TypeAdapter<T> {
        /**
         * Keys are wire names, lowercased when ignoreCase is set; the null key holds the fallback
         * constant if one is annotated.
         */
        private final Map<String, T> nameToValue = new HashMap<>();
        /**
         * Keeps the wire name as written, so writing preserves its case even when lookups are
         * lowercased.
         */
        private final Map<T, String> valueToName = new HashMap<>();

        private final boolean ignoreCase;

        public EnumTypeAdapter(Class<T> enumClass) {
            try {
                final CaseInsensitive caseInsensitive = enumClass.getAnnotation(CaseInsensitive.class);
                ignoreCase = caseInsensitive == null || caseInsensitive.value();

                for (T enumConstant : enumClass.getEnumConstants()) {
                    String name = enumConstant.name();

                    // Each enum constant is a public field of its own name, so this lookup is
                    // expected to succeed.
                    final Field field = enumClass.getField(name);
                    final FallbackValue fallbackValue = field.getAnnotation(FallbackValue.class);

                    if (fallbackValue != null) {
                        // If several constants carry FallbackValue, the last one in declaration
                        // order wins.
                        nameToValue.put(null, enumConstant);
                    }

                    final SerializedName serializedName = field.getAnnotation(SerializedName.class);
                    if (serializedName != null) {
                        name = serializedName.value();
                    }

                    // Example: constant FOO with @SerializedName("Foo") is stored under key foo; a
                    // later constant whose key lowercases to the same string replaces it.
                    nameToValue.put(ignoreCase ? name.toLowerCase(Locale.getDefault()) : name, enumConstant);
                    valueToName.put(enumConstant, name);
                }
            } catch (NoSuchFieldException e) {
                throw new AssertionError();
            }
        }

        @Override
        public T read(final JsonReader in) throws IOException {
            // A JSON null is consumed and yields null, not the fallback.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }

            String valueName = in.nextString();
            if (ignoreCase && valueName != null) {
                valueName = valueName.toLowerCase(Locale.getDefault());
            }

            // Unknown names fall back to the null-key entry; without a FallbackValue constant,
            // that lookup returns null.
            if (!nameToValue.containsKey(valueName)) {
                return nameToValue.get(null);
            }

            return nameToValue.get(valueName);
        }

        @Override
        public void write(final JsonWriter out, final T value) throws IOException {
            // Example: FOO above writes "Foo"; a null value writes JSON null.
            out.value(value == null ? null : valueToName.get(value));
        }

    }
}
