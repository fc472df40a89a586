package com.honeywell.devicemanager.util;

import com.tridium.json.JSONArray;
import com.tridium.json.JSONObject;
import com.tridium.json.JSONTokener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.baja.file.BFileSpace;
import javax.baja.file.BFileSystem;
import javax.baja.file.BIFile;
import javax.baja.user.BUser;

/**
 * This class handles reading in/Writing out user command preferences from the
 * UserCmdPrefs.json stored in a UserCmdPrefs folder in the users Home dir.
 */
public final class HonUserCommandUtil {

   /**
    * A constant string for the user command preferences.
    */
   public static final String USER_COMMAND_PREFERENCE = "UserCmdPrefs";

   /**
    * A constant string for the user command preferences json.
    */
   public static final String USER_COMMAND_PREFERENCE_JSON = "UserCmdPrefs.json";

   private static final HonUserCommandUtil INSTANCE = new HonUserCommandUtil();

   /**
    * Instantiates a new hon user command util.
    */
   private HonUserCommandUtil() {

   }

   /**
    * Returns an existing or new HonUserCommandUtil instance.
    *
    * @return HonUserCommandUtil
    */
   public static HonUserCommandUtil instance() {

      return INSTANCE;
   }

   /**
    * Save user prefered commands on a per user basis.
    *
    * @param user                 The user to save the user command preferences to.
    * @param userCommandSettings  The user command settings to add to the {@code USER_COMMAND_PREFERENCE_JSON} config file.
    */
   public void saveUserPreferedCommands(BUser user, List<String> userCommandSettings) {

      BIFile userHome = BFileSystem.INSTANCE.getUserHome();
      String userName = user.getUsername();

      JSONObject jsonObject = new JSONObject();

      JSONArray jsonArray = new JSONArray();

      // Each entry is put at the current length, which appends the settings in list order.
      userCommandSettings.forEach(s -> jsonArray.put(jsonArray.length(), s));

      jsonObject.put(USER_COMMAND_PREFERENCE, jsonArray);
      // The file work runs privileged so that the module's own permissions are used for user home
      // access instead of those of the caller.
      AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
         try {
            BFileSpace space = userHome.getFileSpace();
            BIFile userPrefsDir = space.getChild(userHome, USER_COMMAND_PREFERENCE);

            if (userPrefsDir == null) {
               // Each missing level of UserCmdPrefs/<userName>/UserCmdPrefs.json is created in
               // order, because every step needs its parent to exist.
               userPrefsDir = space.makeDir(userHome.getFilePath().merge(USER_COMMAND_PREFERENCE));
            }

            BIFile userDir = space.getChild(userPrefsDir, userName);
            if (userDir == null) {
               userDir = space.makeDir(userPrefsDir.getFilePath().merge(userName));
            }

            BIFile dbFile = space.getChild(userDir, USER_COMMAND_PREFERENCE_JSON);
            if (dbFile == null) {
               dbFile = space.makeFile(userDir.getFilePath().merge(USER_COMMAND_PREFERENCE_JSON));
            }

            // The whole JSON is written in one go, replacing the stored preferences for this user.
            try (OutputStream os = dbFile.getOutputStream()) {
               os.write(jsonObject.toString().getBytes(StandardCharsets.UTF_8));
               os.flush();
            }

         } catch (IOException io) {
            DeviceManagerLogger.LOGGER.warning(() -> MessageFormat.format("[saveUserPreferedCommands]  caught exception: {0}  ", io.getMessage()));
         }

         return null;
      });

   }

   /**
    * Restore user command settings from the {@code USER_COMMAND_PREFERENCE_JSON} saved at at dir specified for the given user.
    *
    * @param user The user to restore the user command preferences from.
    * @return A list of user command preferences for the given user.
    */
   public List<String> restoreUserCommandSettings(BUser user) {
      List<String> userPrefs = new ArrayList<>();
      BIFile userHome = BFileSystem.INSTANCE.getUserHome();
      String userName = user.getUsername();

      // The privileged action fills userPrefs as a side effect; its return value is ignored and
      // userPrefs is returned below.
      AccessController.doPrivileged((PrivilegedAction<Object>) () -> {
         try {
            BFileSpace space = userHome.getFileSpace();
            BIFile userPrefsDir = space.getChild(userHome, USER_COMMAND_PREFERENCE);

            // A missing folder or file at any level means nothing was saved yet, and an empty list
            // is returned.
            if (userPrefsDir == null) {
               return userPrefs;
            }

            BIFile userDir = space.getChild(userPrefsDir, userName);
            if (userDir == null) {
               return userPrefs;
            }

            BIFile dbFile = space.getChild(userDir, USER_COMMAND_PREFERENCE_JSON);
            if (dbFile == null) {
               return userPrefs;
            }

            JSONObject jsonObject;
            try (Reader dbReader = new InputStreamReader(dbFile.getInputStream(), StandardCharsets.UTF_8)) {
               jsonObject = new JSONObject(new JSONTokener(dbReader));
            }

            // The file must hold a UserCmdPrefs array; only IOException is caught here, so a
            // missing key or a different value type is not handled.
            JSONArray jsonArray = (JSONArray) jsonObject.get(USER_COMMAND_PREFERENCE);

            for (int i = 0; i < jsonArray.length(); i++) {
               userPrefs.add(jsonArray.getString(i));
            }

         } catch (IOException io) {
            io.printStackTrace();
            DeviceManagerLogger.LOGGER.warning(() -> MessageFormat.format("[restoreUserCommandSettings]  caught exception: {0}  ", io.getMessage()));
         }

         return userPrefs;
      });

      // When reading fails partway, the entries read so far are still returned.
      return userPrefs;

   }

}
