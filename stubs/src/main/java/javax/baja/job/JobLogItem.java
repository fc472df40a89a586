/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.job;

public class JobLogItem
{
  public static final int MESSAGE = 0;
  public static final int START = 1;
  public static final int SUCCESS = 2;
  public static final int WARNING = 3;
  public static final int FAILED = 4;

  private final int id;
  private final String message;
  private final String details;

  public JobLogItem(int id, String message) { this(id, message, null); }

  public JobLogItem(int id, String message, String details)
  {
    this.id = id;
    this.message = message;
    this.details = details;
  }

  public int getId() { return id; }

  public String getMessage() { return message; }

  @Override
  public String toString()
  {
    String[] names = { "message", "start", "success", "warning", "failed" };
    return (id >= 0 && id < names.length ? names[id] : String.valueOf(id)) + ": " + message + (details == null ? "" : " (" + details + ")");
  }
}
