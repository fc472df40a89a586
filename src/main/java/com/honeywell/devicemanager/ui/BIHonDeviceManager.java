/*
 * Contract for device manager views, giving access to the device cache, the controller and the
 * device config. It also has a default method that resolves the user of the current session.
 * getCurrentUser takes the first service container under the root component and the first user
 * service inside it. It then looks up the user named by the "username" facet of the session
 * context.
 */
package com.honeywell.devicemanager.ui;

import com.honeywell.devicemanager.commission.BHonDeviceConfig;
import com.honeywell.devicemanager.util.HonDeviceCache;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BServiceContainer;
import javax.baja.workbench.mgr.MgrController;

@NiagaraType
public interface BIHonDeviceManager
        extends BInterface {

    public static final Type TYPE = Sys.loadType(BIHonDeviceManager.class);

    public HonDeviceCache getHoneywellDeviceCache();

    public MgrController getController();

    public BHonDeviceConfig getDeviceConfig();

    public default BUser getCurrentUser(BComponent base) {
        // A null base gives null. A base with no session, or a root without a service container
        // holding a user service, fails with an exception instead.
        if (null == base) {
            return null;
        }
        BComponentSpace space = base.getComponentSpace();
        Context context = base.getSession().getSessionContext();
        // Get the user service
        BComponent root = space.getRootComponent();
        BServiceContainer[] services = root.getChildren(BServiceContainer.class);
        BUserService userservice = services[0].getChildren(BUserService.class)[0];
        // The service's child slots are loaded before getUser searches them.
        userservice.loadSlots();
        // Retrieve the username from the context
        BFacets facets = context.getFacets();
        // If the facet is missing, null is passed to getUser.
        String username = facets.gets("username", null);
        // Retrieve the user object associated with this username
        return userservice.getUser(username);
    }
}
