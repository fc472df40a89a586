/*
 * Stores a user's preferred command names as BString entries in a read-only vector, with
 * getPreferedCommands reading them back as Java strings and setPreferedCommands replacing the
 * whole set.
 */
package com.honeywell.devicemanager.user;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BVector;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperty(
	name = "commandsPreference",
	type = "BVector",
	defaultValue = "new BVector()",
	flags = Flags.READONLY
)

public class BHonCommandPreference extends BComponent {
	/**
	 * The read-only flag keeps users from editing the vector directly, while setPreferedCommands
	 * still rewrites its contents from code.
	 */
	public static final Property commandsPreference = newProperty(Flags.READONLY, new BVector(), null);
	public BVector getCommandsPreference() { return (BVector)get(commandsPreference); }
	public void setCommandsPreference(BVector v) { set(commandsPreference, v, null); }

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BHonCommandPreference.class);

	public List<String> getPreferedCommands(){
		// Only BString children are read and turned into plain strings.
		return Arrays.stream(getCommandsPreference().getChildren(BString.class)).map(BString::getString).collect(Collectors.toList());
	}

	public void setPreferedCommands(List<String> commands){
		BVector cmdPreference = getCommandsPreference();
		// Clearing first makes this a full replacement rather than an append; an empty list leaves
		// the vector empty, and duplicate names are stored as separate entries.
		cmdPreference.removeAll();
		List<BString> bCmdNames = commands.stream().map(BString::make).collect(Collectors.toList());
		for(BString bCmdName: bCmdNames)
		{
			// null name: the vector generates the slot name for each entry
        	cmdPreference.add(null, bCmdName,Flags.READONLY);
		}

	}
}
