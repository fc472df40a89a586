/* Stand-in for the host framework: written from this project's calls. */
package com.tridium.workbench.nav;

import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BMenu;
import javax.baja.ui.BWidget;
import javax.baja.ui.Command;
import javax.baja.ui.CommandArtifact;

/** The right-click menu of a component: an entry for each of its actions. */
public class BComponentMenuAgent extends BObject
{
  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BComponentMenuAgent.class);

  public BMenu makeMenu(BWidget owner, BObject target, Context cx) { return doMakeMenu(owner, target, cx); }

  protected BMenu doMakeMenu(BWidget owner, BObject target, Context cx)
  {
    BMenu menu = new BMenu();
    if (target instanceof BComponent)
    {
      BComponent c = (BComponent)target;
      for (Action a : c.getActionsArray())
      {
        menu.add(a.getName(), new Command(owner, a.getName())
        {
          @Override
          public CommandArtifact doInvoke()
          {
            // Workbench asks the user for an action's argument in a dialog. This stub passes a
            // copy of the default without asking.
            c.invoke(a, a.getParameterDefault() == null ? null : a.getParameterDefault().newCopy(), cx);
            return null;
          }
        });
      }
    }
    return menu;
  }
}
