/* Stand-in for the host framework: written from this project's calls. */
package javax.baja.job;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BJobState extends BFrozenEnum
{
  public static final int UNKNOWN = 0;
  public static final int RUNNING = 1;
  public static final int CANCELING = 2;
  public static final int CANCELED = 3;
  public static final int SUCCESS = 4;
  public static final int FAILED = 5;

  public static final BJobState unknown = new BJobState(UNKNOWN);
  public static final BJobState running = new BJobState(RUNNING);
  public static final BJobState canceling = new BJobState(CANCELING);
  public static final BJobState canceled = new BJobState(CANCELED);
  public static final BJobState success = new BJobState(SUCCESS);
  public static final BJobState failed = new BJobState(FAILED);

  public static final BJobState DEFAULT = unknown;
  public static final Type TYPE = Sys.loadType(BJobState.class);

  private BJobState(int ordinal) { super(ordinal); }

  public static BJobState make(int ordinal) { return (BJobState)unknown.getRange().get(ordinal, false); }

  /** Running or canceling: the job has not finished yet. */
  public boolean isAlive() { return this == running || this == canceling; }

  @Override
  public Type getType() { return TYPE; }
}
