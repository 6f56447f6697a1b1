/*
 * Represents a report stored as one file. Its id is the file name without the extension, the file
 * list holds just that file, and remove() logs and deletes it.
 */
package reports;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class JavaReport implements Report {

    private final File file;

    private final File[] files;

    private final Map<String, String> customHeaders;

    public JavaReport(File file, Map<String, String> headers) {
        this.file = file;
        files = new File[]{file};
        // Headers are copied, so later changes to the caller's map do not affect this report;
        // getCustomHeaders returns a read-only view.
        customHeaders = new HashMap<>(headers);
    }

    public JavaReport(File file) {
        this(file, Collections.<String, String>emptyMap());
    }

    @Override
    public String getReportId() {
        String fileName = getFileName();
        // Cuts at the last dot, e.g. "abc.tmp" becomes "abc"; with no dot lastIndexOf returns -1
        // and substring throws.
        return fileName.substring(0, fileName.lastIndexOf('.'));
    }

    @Override
    public Map<String, String> getCustomHeaders() {
        return Collections.unmodifiableMap(customHeaders);
    }

    @Override
    public String getFileName() {
        return getFile().getName();
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public File[] getFiles() {
        return files;
    }

    @Override
    public ReportType getType() {
        return ReportType.JAVA;
    }

    @Override
    public void remove() {
        reportlog.ReportLogger.getInstance().log("Removing report at " + file.getPath());
        file.delete();
    }


}
