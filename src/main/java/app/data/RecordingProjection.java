/*
 * Projection that returns a row count under the column name count.
 */
package app.data;

public class RecordingProjection {
    public static final String[] COUNT_PROJECTION = {"count(*) AS count"};
}
