package api.request;

import recording2.RecordingDataSource;

import org.json.JSONObject;

/**
 * An interface to support parsing of {@link RecordingDataSource} responses.
 */
public interface ResponseParser {

    /**
     * Parses the input and returns a JSON object.
     * 
     * @param input
     *            the {@link RecordingDataSource}
     * @return a JSON object
     */
    public JSONObject parse(RecordingDataSource input, boolean swallowExceptions);

}
