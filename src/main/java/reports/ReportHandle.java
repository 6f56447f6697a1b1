/*
 * Pairs a report with a name and an id; all three public fields are set once in the constructor.
 */
package reports;

/**
 * Handle to a specific report.
 */
public class ReportHandle {

    public final String reportName;

    public final String reportId;

    public final Report report;

    public ReportHandle(String reportName, String reportId, Report report) {
        this.reportName = reportName;
        this.reportId = reportId;
        this.report = report;
    }

}
