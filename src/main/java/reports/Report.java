package reports;

import java.io.File;
import java.util.Map;

/**
 * General interface for a report.
 * <p>
 * One report could be a set of files - see {@link #getFiles()}.
 */
public interface Report {

    /**
     * Types of reports supported.
     */
    enum ReportType {
        JAVA,
        NATIVE;
    }

    /**
     * @return identifier of report
     */
    String getReportId();

    /**
     * @return custom headers included in the report
     */
    Map<String, String> getCustomHeaders();

    /**
     * @return file name of the report
     */
    String getFileName();

    /**
     * @return a file of the report
     */
    File getFile();

    /**
     * @return report file(s)
     */
    File[] getFiles();

    /**
     * @return type of the report
     */
    ReportType getType();

    /**
     * Removes report from device.
     */
    void remove();

}
