/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.job;

import java.util.ArrayList;
import java.util.List;

/** The messages a job writes while it runs. */
public class JobLog
{
  private final List<JobLogItem> items = new ArrayList<>();

  public synchronized void add(JobLogItem item) { items.add(item); }

  public void message(String message) { add(new JobLogItem(JobLogItem.MESSAGE, message)); }

  public void message(String message, String details) { add(new JobLogItem(JobLogItem.MESSAGE, message, details)); }

  public void success(String message) { add(new JobLogItem(JobLogItem.SUCCESS, message)); }

  public void failed(String message) { add(new JobLogItem(JobLogItem.FAILED, message)); }

  public void failed(String message, Throwable cause) { add(new JobLogItem(JobLogItem.FAILED, message, String.valueOf(cause))); }

  public synchronized JobLogItem[] getItems() { return items.toArray(new JobLogItem[0]); }
}
