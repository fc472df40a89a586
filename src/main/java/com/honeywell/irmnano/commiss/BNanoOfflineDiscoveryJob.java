/*
 * Discovers BACnet points offline by reading a device's IRM program instead of querying the
 * network. run checks the device, swaps the program in when only a proxy is loaded, then runs a
 * BQL query for twelve function block types under the program. Each found block becomes a
 * BDiscoveryPoint child of this job, with facets, an object identifier and a name built from the
 * block's slots and the device's rename settings. If the device reports an auto swap-in, run swaps
 * the program back out afterwards. doDiscover and doDiscoverFacets return only empty or default
 * results, so every point comes from run.
 */
package com.honeywell.irmnano.commiss;

import com.honeywell.irmnano.fbfactory.BIrmParameter;
import com.honeywell.irmnano.fbfactory.BUiParameter;
import com.honeywell.irmnano.manager.BIIrmProgram;
import com.honeywell.irmnano.manager.BIrmBacnetDevice;
import com.honeywell.irmnano.manager.BIrmProgram;
import com.honeywell.irmnano.manager.BNanoProgramProxy;
import com.honeywell.irmnano.manager.BRenameBacnetObjects;
import com.honeywell.irmnano.util.ComponentHelper;
import com.tridium.bacnet.job.BBacnetDiscoverPointsJob;
import com.tridium.bacnet.job.BDiscoveryPoint;
import com.tridium.bacnet.job.BDiscoveryPointTable;

import java.text.MessageFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.bacnet.datatypes.BBacnetObjectIdentifier;
import javax.baja.bacnet.enums.BBacnetEngineeringUnits;
import javax.baja.bacnet.enums.BBacnetPropertyIdentifier;
import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.TableCursor;
import javax.baja.job.BJobState;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.SlotPath;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Bacnet nano device specific implementation of {@link BBacnetDiscoverPointsJob}
 * 
 */
@NiagaraType
public class BNanoOfflineDiscoveryJob extends BBacnetDiscoverPointsJob {

    public Type getType() {
        return TYPE;
    }

    /**
     * Type handle that getType returns for this job class.
     */
    public static final Type TYPE = Sys.loadType(BNanoOfflineDiscoveryJob.class);

    /**
     * Device whose program is searched; it stays null with the no-argument constructor, and run
     * then fails at once without discovering anything.
     */
    private BIrmBacnetDevice irmDevice;

    private static final Logger LOG = Logger.getLogger("honIrmConfig.manager");
    /**
     * Simple class name used as the start of every log prefix in this class.
     */
    private static final String LOG_CLASS_PREFIX = BNanoOfflineDiscoveryJob.class.getSimpleName();
    // minimal calculations to determine progress in percentage
    private static final int PROGRESS_START = 0;
    /**
     * Progress is 0 at start and 5 after setup, and ends at 95; the per-block steps in
     * discoverBacnetType fill the span between 5 and 95.
     */
    private static final int PROGRESS_AFTER_INIT = 5;
    private static final int PROGRESS_DISCOVER_END = 95;
    // define bacnet type
    private static final String BACNET_NUMERICINPUT_TYPE = "honIrmControl:BacnetNumericInput";
    private static final String BACNET_NUMERICOUTPUT_TYPE = "honIrmControl:BacnetNumericOutput";
    private static final String BACNET_NUMERICVALUE_TYPE = "honIrmControl:BacnetNumericValue";
    private static final String BACNET_NUMERICWRITABLE_TYPE = "honIrmControl:BacnetNumericWritable";
    private static final String BACNET_BOOLEANINPUT_TYPE = "honIrmControl:BacnetBooleanInput";
    private static final String BACNET_BOOLEANOUTPUT_TYPE = "honIrmControl:BacnetBooleanOutput";
    private static final String BACNET_BOOLEANVALUE_TYPE = "honIrmControl:BacnetBooleanValue";
    private static final String BACNET_BOOLEANWRITABLE_TYPE = "honIrmControl:BacnetBooleanWritable";
    private static final String BACNET_ENUMOUTPUT_TYPE = "honIrmControl:BacnetEnumOutput";
    private static final String BACNET_ENUMVALUE_TYPE = "honIrmControl:BacnetEnumValue";
    private static final String BACNET_ENUMWRITABLE_TYPE = "honIrmControl:BacnetEnumWritable";
    private static final String BACNET_NOTIFICATION_CLASS_TYPE = "honIrmControl:BacnetNotificationClass";

    /**
     * Leaves irmDevice null, so run marks the job failed on its first check.
     */
    public BNanoOfflineDiscoveryJob() {
        this(null);
    }

    /**
     *
     * @param irmDevice
     *            {@code BIrmBacnetDevice}
     */
    public BNanoOfflineDiscoveryJob(BIrmBacnetDevice irmDevice) {
        this.irmDevice = irmDevice;
    }

    /**
     * Sets the job state to failed and returns on a missing device, a missing program or any
     * exception; an exception returns before the swap-back step, so a program swapped in here then
     * stays swapped in.
     */
    @Override
    public void run(final Context cx) {
        // The prefix carries the thread id and name so that log lines from jobs running at the
        // same time can be told apart.
        final String LOG_MSG_PREFIX = MessageFormat.format("{0}.run({1}|{2}):", LOG_CLASS_PREFIX,
                Thread.currentThread().getId(), Thread.currentThread().getName());
        if (null == irmDevice) {
            LOG.warning(() -> MessageFormat.format(
                    "{0} could not run offline discovery because no device is passed.", LOG_MSG_PREFIX));
            setJobState(BJobState.failed);
            return;
        }
        try {
            progress(PROGRESS_START);
            setJobState(BJobState.running);
            LOG.finer(() -> MessageFormat.format(
                    "{0} start discover bacnet points in offline mode ", LOG_MSG_PREFIX));
            progress(PROGRESS_AFTER_INIT);
            // Swap in before discover
            BIIrmProgram prog = irmDevice.getIIrmProgram();
            // A proxy means the program is not loaded; doSwap loads it so that getIrmProgram below
            // can return a real BIrmProgram, and setSwappedIn(true) is only called when the device
            // no longer reports being swapped out.
            if (prog instanceof BNanoProgramProxy) {
                LOG.finer(() -> MessageFormat.format("{0} swap in because isSwappedOut", LOG_MSG_PREFIX));
                prog.doSwap();
                if (!irmDevice.getIsSwappedOut())
                    irmDevice.setSwappedIn(true);
            }

            // Read again after the possible swap; a null, a proxy or any other non-BIrmProgram
            // value ends the job as failed.
            prog = irmDevice.getIrmProgram();
            //no sense to continue because no irm programm exists
            BOrd programOrd = null;
            if (!(prog instanceof BIrmProgram)) {
                LOG.finer(() -> MessageFormat.format("{0} No Irm Program found exit!", LOG_MSG_PREFIX));
                setJobState(BJobState.failed);
                return;
            }
            // The program's nav ord is the base of the BQL query, so only blocks beneath this
            // program are selected.
            programOrd = ((BIrmProgram)prog).getNavOrd();
            
            discoverBacnetType(programOrd);
            
            //is irmProgram offline and does it need to swap out?
            if (irmDevice.isAutoSwappedIn()){
                LOG.finer(() -> MessageFormat.format("{0} IrmProgram was auto swapped and needs to be swapped again", LOG_MSG_PREFIX));
                BIrmProgram program = irmDevice.getIrmProgram();
                program.doSwap();   
                irmDevice.setSwappedIn(false);
            }else{
                LOG.finer(() -> MessageFormat.format("{0} IrmProgram was not auto swapped ", LOG_MSG_PREFIX));
            } 
            
            setJobState(BJobState.success);
            LOG.finer(() -> MessageFormat.format("{0} successful", LOG_MSG_PREFIX));
            progress(PROGRESS_DISCOVER_END);
            LOG.finer(() -> MessageFormat.format("{0} found {1} points",
                    LOG_MSG_PREFIX, getChildren(BDiscoveryPoint.class).length));
            LOG.finer(() -> MessageFormat.format(
                    "{0} done with discover bacnet points in offline mode ", LOG_MSG_PREFIX));
            } catch (Exception e) {
            setJobState(BJobState.failed);
            LOG.log(Level.SEVERE, e, () -> LOG_MSG_PREFIX + ".run cannot discover");
            return;
        }

        // Reached only when the try block completes without exception; the failed paths inside it
        // return before this line.
        setJobState(BJobState.success);
    }

    /**
     * Discovers the BACnet function blocks of the Niagara program by querying their handleOrd
     * and adds a discovery point for each of them.
     * 
     * @param ordNanoProgram {@code BOrd} Refers Niagara program
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	private void discoverBacnetType(final BOrd ordNanoProgram) {
        String LOG_MSG_PREFIX = LOG_CLASS_PREFIX + ".discoverBacnetType():";
        // MessageFormat treats a single quote as an escape, so each doubled quote yields one quote
        // and the BQL gets quoted literals such as type = 'honIrmControl:BacnetNumericInput'.
        final String query = MessageFormat.format(
                "bql:select handleOrd from baja:Component where type = ''{0}'' " +
                        "or type = ''{1}'' " +
                        "or type = ''{2}'' " +
                        "or type = ''{3}'' " +
                        "or type = ''{4}'' " +
                        "or type = ''{5}'' " +
                        "or type = ''{6}'' " +
                        "or type = ''{7}'' " +
                        "or type = ''{8}'' " +
                        "or type = ''{9}'' " +
                        "or type = ''{10}'' " +
                        "or type = ''{11}''",
                        BACNET_NUMERICINPUT_TYPE, BACNET_NUMERICOUTPUT_TYPE, BACNET_NUMERICVALUE_TYPE,
                        BACNET_NUMERICWRITABLE_TYPE, BACNET_BOOLEANINPUT_TYPE, BACNET_BOOLEANOUTPUT_TYPE,  
                        BACNET_BOOLEANVALUE_TYPE, BACNET_BOOLEANWRITABLE_TYPE, BACNET_ENUMOUTPUT_TYPE, BACNET_ENUMVALUE_TYPE, 
                        BACNET_ENUMWRITABLE_TYPE, BACNET_NOTIFICATION_CLASS_TYPE);

        LOG.finer(() -> MessageFormat.format("{0}: query[{1}]", LOG_MSG_PREFIX, query));

        // The query is appended to the program ord, so the program becomes the scope of the
        // select.
        BOrd discoveryOrd = BOrd.make(ordNanoProgram, query);
        BObject activeOrdTarget = irmDevice.getPoints();
        // The device's points folder is the base the ord is resolved against; the result is cast
        // to a table and a non-table result raises a ClassCastException that run reports as a
        // failure.
        BITable resultTable = (BITable) discoveryOrd.get(activeOrdTarget);
		Column[] columns = resultTable.getColumns().list();
		TableCursor cursor = resultTable.cursor();
		// The count comes from a second cursor so that the cursor used by the loop still stands
		// before its first row.
		long count = resultTable.cursor().stream().count();
        // Per-block progress share using integer division, starting from the 5 percent already
        // reported. For example, 10 blocks give 9 each, ending at 5 + 90 = 95; 3 blocks give 30
        // each. With no rows the step is 0 and the loop body never runs.
        long stepSize = count > 0 ? (PROGRESS_DISCOVER_END - PROGRESS_AFTER_INIT) / count : 0;
        // Only handleOrd is selected, so each row gives one cell whose text is parsed as an ord
        // and resolved against the same base as the query.
        while(cursor.next()){
            for (Column column : columns){
                BOrd handleOrd = BOrd.make(cursor.cell(column).toString());
                OrdTarget resolveOrdtarget = handleOrd.resolve(activeOrdTarget);
                BComponent bacnetFunctionBlock = (BComponent)resolveOrdtarget.get();

                // Progress advances before the null check, so a handle that resolves to nothing
                // still uses up its share of the 90 percent.
                progress(getProgress() + (int) stepSize);
                if(bacnetFunctionBlock != null){
                addDiscoverPoint(bacnetFunctionBlock);
                }
            }
        }
    }
    

    /**
     * Returns an empty table; discovery points are produced only by run in this class.
     */
    @Override
    public BDiscoveryPointTable doDiscover(BDiscoveryPoint point) {
        return makeDiscoveryPointTable(new BDiscoveryPoint[0]);
    }
    /**
     * Maps the function block type to a BACnet object type: numeric blocks map to analog objects,
     * boolean blocks to binary objects and enum blocks to multi-state objects. <br><br>
     * Returns -1 for types that are not mapped.
     */
    private int evaluateBacnetPointType(Type type){
        // Each call looks up every type by its spec until one matches; writable variants share the
        // object type of their value variant, and 15 is also what convertToDiscoveryPoint checks
        // to skip renaming.
        if (type.equals(Sys.getType(BACNET_NUMERICINPUT_TYPE)))
            return 0; // analog input
        else if (type.equals(Sys.getType(BACNET_NUMERICOUTPUT_TYPE))) 
            return 1; // analog output
        else if (type.equals(Sys.getType(BACNET_NUMERICVALUE_TYPE)))
            return 2; // analog value
        else if (type.equals(Sys.getType(BACNET_NUMERICWRITABLE_TYPE)))
            return 2; // analog value
        else if (type.equals(Sys.getType(BACNET_BOOLEANINPUT_TYPE)))
            return 3; // binary input
        else if (type.equals(Sys.getType(BACNET_BOOLEANOUTPUT_TYPE)))
            return 4; // binary output
        else if (type.equals(Sys.getType(BACNET_BOOLEANVALUE_TYPE)))
            return 5; // binary value
        else if (type.equals(Sys.getType(BACNET_BOOLEANWRITABLE_TYPE)))
            return 5; // binary value
        else if (type.equals(Sys.getType(BACNET_ENUMOUTPUT_TYPE)))
            return 14; // multi-state output
        else if (type.equals(Sys.getType(BACNET_ENUMVALUE_TYPE)))
            return 19; // multi-state value
        else if (type.equals(Sys.getType(BACNET_ENUMWRITABLE_TYPE)))
            return 19; // multi-state value
        else if (type.equals(Sys.getType(BACNET_NOTIFICATION_CLASS_TYPE)))
            return 15; // notification class
        else
            return -1;
    }

    /**
     * Adds the converted point as a child of this job, which is what run counts with
     * getChildren(BDiscoveryPoint.class) in its final log line.
     */
    private void addDiscoverPoint(BComponent bacnetFunctionBlock) {
        final String LOG_MSG_PREFIX = MessageFormat.format("{0}.addDiscoverPoint({1}|{2})", 
                LOG_CLASS_PREFIX, Thread.currentThread().getId(), Thread.currentThread().getName());
        LOG.finer(() -> MessageFormat.format("{0} add {1}", LOG_MSG_PREFIX, bacnetFunctionBlock.getName()));
        add("dc?", convertToDiscoveryPoint(bacnetFunctionBlock));        
    }

    private BDiscoveryPoint convertToDiscoveryPoint(BComponent bacnetFunctionBlock) {
		// fill facets with some information
		BFacets facets = BFacets.NULL;

		// evaluate "units" for matching facets
		BValue units = bacnetFunctionBlock.get("Units");
		// The Units parameter holds an enum whose ordinal is read as a BACnet engineering unit
		// ordinal and converted to the Niagara units facet.
		if (units instanceof BIrmParameter) {
			BIrmParameter paramUnits = (BIrmParameter)units;
			BEnum unit = (BEnum) paramUnits.getValue();
			BBacnetEngineeringUnits bacnetUnit = BBacnetEngineeringUnits
					.make(unit.getOrdinal());

			facets = BFacets.make(facets, "units",
					bacnetUnit.getNiagaraUnits());
		}

		// Enum blocks take their state text facets whole; other block types, and blocks without a
		// BUiParameter stateText slot, get no text facets.
		BValue stateText = bacnetFunctionBlock.get("stateText");
		if (stateText instanceof BUiParameter) {
		    if (ComponentHelper.isEnumFunctionBlock(bacnetFunctionBlock.getType())) {
		        BFacets stateTextFacets = ((BUiParameter) stateText).getFacetsForStateText();
	            facets = BFacets.make(facets, stateTextFacets);
		    } else if (ComponentHelper.isBooleanFunctionBlock(bacnetFunctionBlock.getType())){
		        BFacets stateTextFacets = ((BUiParameter) stateText).getFacetsForStateText();
	            BEnumRange range = (BEnumRange) stateTextFacets.get("range");
		        BFacets trueFalseTextFacets = BFacets.make(BFacets.make("trueText", range.getTag(1)), BFacets.make("falseText", range.getTag(0)));
	            facets = BFacets.make(facets, trueFalseTextFacets);
		    }
		}
        // The instance number defaults to 0 and is replaced by the BacnetObjectInstance parameter
        // value when the block has one.
        BValue bacnetObjInstanceId = bacnetFunctionBlock.get("BacnetObjectInstance");
		int bacnetObjectType = evaluateBacnetPointType(bacnetFunctionBlock.getType());
		BBacnetObjectIdentifier bacObjIdentifier = BBacnetObjectIdentifier.make(bacnetObjectType, 0);
		if(bacnetObjInstanceId instanceof BIrmParameter){
		    BIrmParameter bacnetIdParam = (BIrmParameter)bacnetObjInstanceId;
		    BInteger paramValue = (BInteger)bacnetIdParam.getValue();
	        bacObjIdentifier = BBacnetObjectIdentifier.make(bacnetObjectType, paramValue.getInt());
		}
		// create BDiscoveryPoint
        // The escaped name we got from the WireSheet must be renamed as the name within the BACnet Device.
		String wiresheetName = SlotPath.unescape(bacnetFunctionBlock.getName());
        String updatedName = wiresheetName; 
        // When renaming is enabled, the prefix and suffix patterns are formatted against the
        // rename component and unescaped, so a prefix AHU1_ and the name Temp give AHU1_Temp.
        BRenameBacnetObjects renameBacnetObjectsComp = irmDevice.getRenameBacnetObjects();
        // notification class objects are never renamed
		if ((renameBacnetObjectsComp.getEnabled()) && (bacnetObjectType != 15)){
            String resolvedPrefix = SlotPath.unescape((renameBacnetObjectsComp.getPrefixPattern()).format(renameBacnetObjectsComp));
            String resolvedSuffix = SlotPath.unescape((renameBacnetObjectsComp.getSuffixPattern()).format(renameBacnetObjectsComp));
		    updatedName = resolvedPrefix + wiresheetName + resolvedSuffix; 
		}
		// The point reads property 85, BACnet Present_Value, of the object identified above.
		BDiscoveryPoint dp = new BDiscoveryPoint(updatedName,
				bacObjIdentifier, BBacnetPropertyIdentifier.tag(85),
				null, facets, true);

        // BACnet Description Property (optional)
        BValue descriptionProp = bacnetFunctionBlock.get("Description");
        // A Description string slot wins; otherwise the description is the block's unescaped path
        // below the program.
        if (descriptionProp instanceof BString) {
            String description = ((BString) descriptionProp).getString();
            dp.setDescription(description);
        } else {
            dp.setDescription(SlotPath.unescape(getPathName(bacnetFunctionBlock)));
        }
        
		return dp;
	}

    /**
     * Returns default facets; the facets of each point are already set when run creates it.
     */
    @Override
    public BFacets doDiscoverFacets(BBacnetObjectIdentifier objectId) {
        return BFacets.DEFAULT;
    }
    
    /**
     * Walks up from the block, putting each component name in front of the path joined by slashes,
     * and stops at the enclosing BIrmProgram, which is left out; a block T1 in folder Zone gives
     * Zone/T1.
     */
    private String getPathName(BComponent bacnetFunctionBlock){
        StringBuilder pathName = new StringBuilder();
        BComplex parent;
        BComponent comp = bacnetFunctionBlock;
        while ((comp != null) && (!(comp instanceof BIrmProgram))) {
            if (pathName.length() > 0){
               pathName.insert(0, "/");
            }
            pathName.insert(0, comp.getName());
            parent = comp.getParent();
            // A parent that is not a component is skipped by moving on to its nearest parent
            // component, so only component names enter the path.
            comp = (parent == null ? null : parent instanceof BComponent ? (BComponent) parent : parent.getParentComponent());
        }
        // Returns an empty string when the block is itself a BIrmProgram.
        return pathName.toString();
    }

}
