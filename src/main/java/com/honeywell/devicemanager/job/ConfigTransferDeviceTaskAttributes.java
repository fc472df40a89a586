package com.honeywell.devicemanager.job;

import com.honeywell.devicemanager.device.BIHonDevice;
import com.honeywell.devicemanager.enums.BConfigTransferStatusEnum;

/**
 * ConfigTransferDeviceTaskAttributes.
 *
 */
public class ConfigTransferDeviceTaskAttributes
{
  private BIHonDevice honBacnetDevice;
  /**
   * Defaults to false. Nothing in this task sets it, so it keeps that default unless another
   * caller changes it.
   */
  private boolean isConfigTransferredStatus = false;
  private String outputMsg;
  /**
   * The field is boxed, so it is null until a progress value is set.
   */
  private Integer progress;
  /**
   * Stays null until the task records an outcome, which every path through call() does.
   */
  private BConfigTransferStatusEnum configTransferStatusEnum;
  
  /**
   * Get the outputMsg
   * @return outputMsg
   */
  public String getOutputMsg() 
  {
    return outputMsg;
  }
  /**
   * Set the outputMsg.
   * @param outputMsg
   */
  public void setOutputMsg(String outputMsg) 
  {
    this.outputMsg = outputMsg;
  }
  /**
   * Get the progress
   * @return progress
   */
  public Integer getProgress() 
  {
    return progress;
  }
  /**
   * Set the progress.
   * @param progress
   */
  public void setProgress(Integer progress) 
  {
    this.progress = progress;
  }
  /**
   * Get the honBacnetDevice
   * @return honBacnetDevice
   */
  public BIHonDevice getHonBacnetDevice() 
  {
    return honBacnetDevice;
  }
  /**
   * Set the honBacnetDevice.
   * @param honBacnetDevice
   */
  public void setHonBacnetDevice(BIHonDevice honBacnetDevice) 
  {
    this.honBacnetDevice = honBacnetDevice;
  }
  
  /**
   * Get the isConfigTransferredStatus
   * @return isConfigTransferredStatus
   */
  public boolean getIsConfigTransferredStatus() 
  {
    return isConfigTransferredStatus;
  }
  /**
   * Set the isConfigTransferredStatus.
   * @param isConfigTransferredStatus
   */
  public void setIsConfigTransferredStatus(boolean isConfigTransferredStatus) 
  {
    this.isConfigTransferredStatus = isConfigTransferredStatus;
  }
  
  /**
   * Get the BConfigTransferStatusEnum
   * @return BConfigTransferStatusEnum
   */
  public BConfigTransferStatusEnum getConfigTransferStatusEnum() 
  {
    return configTransferStatusEnum;
  }
  /**
   * Set the BConfigTransferStatusEnum.
   * @param configTransferStatusEnum
   */
  public void setConfigTransferStatusEnum(BConfigTransferStatusEnum configTransferStatusEnum) 
  {
    this.configTransferStatusEnum = configTransferStatusEnum;
  }
}
