/*
 * Represents a report stored as a directory of files. Its id is the directory name, and getFiles
 * lists the directory's current contents. remove() deletes each listed file before the directory,
 * since File.delete fails on a non-empty directory.
 */
package reports;

import java.io.File;
import java.util.Map;

/**
 * Wrapper for a native report.
 *
 */
public class NativeReport implements Report {

    private final File directory;

    public NativeReport(File directory) {
        this.directory = directory;
    }

    @Override
    public String getReportId() {
        return directory.getName();
    }

    @Override
    public Map<String, String> getCustomHeaders() {
        // A directory report has no headers, single file name or single file, so these three
        // getters return null; callers must check.
        return null;
    }

    @Override
    public String getFileName() {
        return null;
    }

    @Override
    public File getFile() {
        return null;
    }

    @Override
    public File[] getFiles() {
        return directory.listFiles();
    }

    @Override
    public ReportType getType() {
        return ReportType.NATIVE;
    }

    @Override
    public void remove() {
        // If the directory is missing, listFiles returns null and this loop throws a
        // NullPointerException.
        for (File file : getFiles()) {
            reportlog.ReportLogger.getInstance().log("Removing native report file at " + file.getPath());
            file.delete();
        }
        reportlog.ReportLogger.getInstance().log("Removing native report directory at " + directory);
        directory.delete();
    }

}
