package com.honeywell.sylkdevice.compiler;

import java.util.ArrayList;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Utility class to generate group ID for each sending interval requirement and populate group table
 * If a particular sending interval is already used, based on that same groupID will be returned
 * Once the same interval has been requested six times, a new groupID will be generated
 */
@NiagaraType
public class BGroupIDGenerator extends BObject
{
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BGroupIDGenerator.class); 

	
	private int[] slotUsage; 			// holds how many times the current group of each interval is used
	private int[] groupIds;      		// holds the current group ID of each interval
	private boolean[] slotTaken;
	private List<Integer> pollFrequencies;
	private int capacity;  				// groupIds capacity
	private boolean extendedFrequencies = false;
	
	public BGroupIDGenerator()
	{
		
	}

	public BGroupIDGenerator(int handlesPerGroup)
	{
		this(false,handlesPerGroup);
	}
	
	public BGroupIDGenerator(boolean createExtendedPollFrequencies,int handlesPerGroup)
	{
		int bailOut2 = AbstractSylkDeviceCompiler.bailOut;
		this.extendedFrequencies = createExtendedPollFrequencies;
		
		this.pollFrequencies = new ArrayList<>();
		capacity = handlesPerGroup; 
		this.slotUsage = new int[5];
		this.groupIds = new int[5];
		slotTaken = new boolean[capacity];
	
		for(int j=0; j<slotUsage.length; j++)
		{
			slotUsage[j] = 0;	// initialize to 0, later increment if slot is used
			if (bailOut2 != 0)
				break;
		}
		int bailOut = AbstractSylkDeviceCompiler.bailOut;
		for(int i=0; i<capacity; i++)	// initialize to false, later make it true if group is used
		{
			slotTaken[i] = false;
			if (bailOut != 0)
				break;
		}
		
	
	}

	/**
	 * generateGID() -  generates a groupID given the input as sending interval.
	 * @param :  sendingInterval as requested by the caller.
	 * @return : a groupID used as index into the group table.
	 *
	 */
	public int generateGID(int sendingInterval)
	{
		// check whether the currently used groupID has been used six times
        // If yes, create a new groupID, else use the old one
        if(0 == slotUsage[sendingInterval] || slotUsage[sendingInterval] > 5)
        {
        	// used six times (or not used yet); generate a new GID
        	slotUsage[sendingInterval] = 1;
        	int newSlot = allocateSlot();
        	if (newSlot == -1)
			{
				return -1;
			}
        	groupIds[sendingInterval] = newSlot;
        
			switch(sendingInterval)
			{
				case 0:
					pollFrequencies.add(5);
					break; 
				case 1: 
					pollFrequencies.add(60);
					break; 
				case 2: 
					if(extendedFrequencies)
					{
						pollFrequencies.add(60);
						break;
					}
					pollFrequencies.add(0);
					break;
				case 3: 
					pollFrequencies.add(75);
					break;
				case 4: 
					pollFrequencies.add(0);
					break; 
			
			}
        }
        else
		{
			slotUsage[sendingInterval]++;
		}
        
		return groupIds[sendingInterval];
	}

	private int allocateSlot()
	{
		int bailOut = AbstractSylkDeviceCompiler.bailOut;

		for(int i=0; i<capacity; i++)
		{
			if(!slotTaken[i])
			{
				slotTaken[i] = true;
				return i;
			}
			if (bailOut != 0) break;
		}

		return -1;
	}

	public List<Integer> getPollFrequencies()
	{
		return new ArrayList<>(pollFrequencies);
	}
	 
}
