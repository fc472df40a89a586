package com.honeywell.irmnano.util;

import com.honeywell.irmnano.manager.BIrmBacnetDevice;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.baja.naming.SlotPath;
import javax.baja.sys.Sys;

final public class FileHelper
{
    /**
     * Throwing here stops even reflective construction of this helper.
     */
    private FileHelper() { throw new IllegalStateException(); }

    private static final String IRM_REPOSITORY_NAME = "irmRepository";

    /**
     * Get the file.
     * @param folder1Name is the name of the first directory
     * @param folder2Name is the name of the second directory
     * @param fileName is the name of the file
     * @param createNew indicates if the file should be deleted and created anew
     * @return the requested file in the repository
     * @throws IOException if the file cannot be accessed
     */
    public static File getRepositoryFile( String folder1Name, String folder2Name, String fileName, boolean createNew ) throws IOException
    {
        // Each call creates any missing level of irmRepository/folder1/folder2 before the file is
        // resolved, so the directory exists in both branches below.
        Path dir = getDirectory( null, IRM_REPOSITORY_NAME );
        dir = getDirectory( dir, folder1Name );
        dir = getDirectory( dir, folder2Name );
        Path repoFile = dir.resolve( fileName );
        File targetFile = new File( repoFile.toUri() );

        // With createNew, any existing file is deleted first so that createNewFile starts from an
        // empty file and returning false means the file really could not be created.
        if ( createNew )
        {
            if ( targetFile.exists() )
            {
                Files.delete( repoFile );
            }
            if ( !targetFile.createNewFile() )
            {
                throw new FileNotFoundException();
            }
        }
        else
        {
            // Without createNew, a missing file is reported as FileNotFoundException and is never
            // created.
            if ( !targetFile.exists() )
            {
                throw new FileNotFoundException();
            }
        }

        return targetFile;
    }

    /**
     * Get the list of files.
     * @param folder1Name is the name of the first directory
     * @param folder2Name is the name of the second directory
     * @return the requested files in the repository
     * @throws IOException  if the file cannot be accessed
     */
    public static String[] getRepositoryFiles( String folder1Name, String folder2Name ) throws IOException
    {
        Path dir = getDirectory( null, IRM_REPOSITORY_NAME );
        dir = getDirectory( dir, folder1Name );
        dir = getDirectory( dir, folder2Name );

        File folder = new File( dir.toUri() );
        File[] files = folder.listFiles();

        // listFiles returns null on an I/O error; an empty array is returned so callers never get
        // null.
        if (files == null) return new String[0];

        int i = 0;
        String[] fileNames = new String[files.length];
        for ( File f : files )
        {
            // Names are slot-escaped, so the result can serve as slot names rather than raw file
            // names.
            fileNames[i] = SlotPath.escape( f.getName() );
            ++i;
        }
        // The sort is ascending and case-insensitive, for example "a.bog", "A.bog", "b.bog" in
        // that relative order.
        Arrays.sort( fileNames, String.CASE_INSENSITIVE_ORDER );

        return fileNames;
    }

    /**
     * Ensure that the base/sub directory exists and is a directory
     * @param base is the base directory path
     * @param sub is the sub directory name
     * @return the directory path, potentially created
     * @throws IOException if file cannot be accessed
     */
    private static Path getDirectory( Path base, String sub ) throws IOException
    {
        if ( base == null )
        {
            // A null base means the walk starts at the station home directory.
            base = Sys.getStationHome().toPath();
        }

        Path dirPath = base.resolve( sub );

        // A plain file with the directory's name is deleted and replaced by a directory, so any
        // content it held is lost.
        if ( dirPath.toFile().exists() && !dirPath.toFile().isDirectory() )
        {
            // exists but not a directory, wipe it and create a directory.
            Files.delete( dirPath );
            Files.createDirectory( dirPath );
        }
        else if ( !dirPath.toFile().exists() )
        {
            //Does not exist, so create a directory.
            Files.createDirectory( dirPath );
        }

        return dirPath;
    }

    /**
     * Renames a device folder to a new name, if it exists
     * @param applicationName is the name of the application
     * @param deviceOldName is the original device name
     * @param deviceNewName is the new device name
     */
    public static boolean renameDeviceRepoFolder( String applicationName, String deviceOldName, String deviceNewName )
    {
        File f = Sys.getStationHome();
        File oldFile = new File( f, IRM_REPOSITORY_NAME + File.separator + applicationName + File.separator + deviceOldName );
        if ( oldFile.exists() )
        {
            File newFile = new File( f, IRM_REPOSITORY_NAME + File.separator + applicationName + File.separator + deviceNewName );
            // renameTo returns false on failure, for example when the target name already exists,
            // and that result is passed back to the caller.
            return oldFile.renameTo( newFile );
        }
        // False is also returned when the old folder does not exist.
        return false;
    }

    /**
     * Check if the device repository folder exists
     * @param source is the original device name
     * @param applName is the name of the application
     */
    public static boolean isDeviceBogAvailable(String source, String applName){
        File f = Sys.getStationHome();
        File file = new File( f, IRM_REPOSITORY_NAME + File.separator +  applName+ File.separator + source );
        return file.exists();
    }

    /**
     * This function will generate the target folder and it will copy the bog file from source to target location.
     * @param source is the name of the source controller.
     * @param target is the name of the target controller.
     * @param applName is the name of the application
     */
    public static void copyFromSourceToTarget(String source, String target, String applName) throws IOException
    {
        // The source path is built directly, so no source folder is created, while
        // getRepositoryFile creates the target folders.
        File f = Sys.getStationHome();
        File fileSource = new File( f, IRM_REPOSITORY_NAME + File.separator + applName
                + File.separator + source + File.separator + ".swap.bog" );
        // The target .swap.bog is recreated empty before the copy, so a missing source leaves an
        // empty target file rather than no file.
        File fileTarget = getRepositoryFile(applName,target,".swap.bog", true );

        if( fileSource.exists() )
        {
            Files.copy(fileSource.toPath(), fileTarget.toPath(), StandardCopyOption.REPLACE_EXISTING );
        }
    }

    /**
     * This function will delete the device bog file and it's corresponding folder.
     * @param device is the device that can be deleted.
     * @throws IOException Due to inability to read the files to delete.
     */
    public static void deleteDeviceBogFile(BIrmBacnetDevice device) throws IOException
    {
        File f = Sys.getStationHome();
        // The folder name is "Appl " followed by the application type, so it must match the
        // applName used when the files were written.
        File file = new File( f, IRM_REPOSITORY_NAME + File.separator + "Appl "
                +device.getIrmProxyDataComponent().getApplicationType() + File.separator + device.getName() );
        if( file.exists() )
        {
            deleteTheFilesRecursively(file);
        }
    }

    /**
     * This function will delete the all the files under the folder.
     * @param file is the folder that can be deleted.
     * @throws IOException Due to inability to read the files to delete.
     */
    private static void deleteTheFilesRecursively(File file) throws IOException
    {
        if(file.isFile())
        {
            Files.delete( file.toPath() );
            return;
        }
        // listFiles returns null if the directory cannot be read, which would throw
        // NullPointerException here.
        for(File subFile : file.listFiles())
        {
            deleteTheFilesRecursively(subFile);
        }
        // The directory is deleted only after its children, because Files.delete fails on a
        // non-empty directory.
        Files.delete( file.toPath() );
    }

    /**
     * The output has two lowercase hex characters per byte, for example {0x1F, 0xA0} gives "1fa0";
     * an empty array gives "".
     */
    public static String bytesToHex( byte[] data )
    {
        StringBuilder buf = new StringBuilder();

        for ( int i = 0; i < data.length; i++ )
        {
            buf.append( byteToHex( data[i] ) );
        }

        return buf.toString();
    }

    public static String byteToHex( byte data )
    {
        StringBuilder buf = new StringBuilder();
        // The unsigned shift plus the mask gives the high nibble even for negative bytes, for
        // example (byte)0xA0 gives 10, which becomes 'a'.
        buf.append( toHexChar( (data >>> 4) & 0x0F ) );
        buf.append( toHexChar( data & 0x0F ) );
        return buf.toString();
    }

    public static char toHexChar( int i )
    {
        // Input is expected in 0 to 15; values outside that range produce characters past 'f' or
        // before '0'.
        if ( (0 <= i) && (i <= 9) )
        {
            return (char) ('0' + i);
        }
        else
        {
            return (char) ('a' + (i - 10));
        }
    }


} // end of FileHelper class
