package com.honeywell.sylkdevice;

import java.util.Map;

import javax.baja.status.BStatus;

/** Receives the values of a batch of PVIDs that the Sylk container read or wrote in one transfer. */
public interface ITransactionalBatchPVIDNotificationHandler
{
  /**
   * Keys of pvidValues are PVIDs and the values are their floats; status covers the whole batch.
   */
  void notifyTransactionalReadBatchUpdate(ITransactionalBatchPVIDNotificationHandler sync, Map<Integer, Float> pvidValues, BStatus status);

  void notifyTransactionalWriteBatchUpdate(ITransactionalBatchPVIDNotificationHandler sync, Map<Integer, Float> pvidValues, BStatus status);
}
