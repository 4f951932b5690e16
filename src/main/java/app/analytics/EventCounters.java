/*
 * Plain mutable holder of seven public long fields, with no behavior.
 */
package app.analytics;

public final class EventCounters {

	public long eventCount;
	public long batchCount;
	public long byteCount;
	public long retryCount;
	public long failureCount;
	public long lastUploadTime;
	public long lastBatchTime;

}
