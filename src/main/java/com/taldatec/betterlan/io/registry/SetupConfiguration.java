package com.taldatec.betterlan.io.registry;

import com.taldatec.betterlan.src.BetterLAN;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import unnamed.mod_BetterLAN;

/**
 * Fixed URLs, save paths and wizard texts for BetterLAN setup, plus helpers that record file names
 * in the registry and download files.
 */
public class SetupConfiguration {
    BetterLAN lan;

    public SetupConfiguration() {
        lan = mod_BetterLAN.getBetterLANInstance();
    }

    /**
     * Get the URL of the Spigot License File
     * @return Spigot License File URL
     */
    public String getServerJARLicenseLocation() {
        return "http://downloads.example/dl/legal/21/SpigotLicense-LGPL.txt";
    }

    /**
     * Gets the URL of the Spigot Jar File
     * @return Spigot Server Jar File URL
     */
    public String getServerJarLocation() {
        return "http://ci.md-5.net/job/Spigot/400/artifact/Spigot/target/spigot-1.4.6-R0.4-SNAPSHOT.jar";
    }

    /**
     * Gets the BetterLAN Link Plugin URL
     * @return URL of the BetterLAN Link Plugin
     */
    public String getLinkPluginURL() {
        return "http://downloads.example/dl/plugin/21/BetterLAN-Link.jar";
    }

    /**
     * Gets the Spigot Server Jar File Save Location
     * @return Spigot Server Jar File Save Location
     */
    public String getServerJarSaveLocation() {
        // Starts with "/" because callers append it directly to a folder path, e.g. "<mod
        // folder>/server.jar".
        return "/server.jar";
    }

    /**
     * Gets the BetterLAN LINK Plugin JAR save location
     * @return Plugin Save Location
     */
    public String getLinkPluginSave() {
        // Same rule: appended to "<mod folder>/plugins", it gives
        // ".../plugins/BetterLAN-Link.jar".
        return "/BetterLAN-Link.jar";
    }

    /**
     * Writes the plugin, server and mod file names to the registry
     */
    public void writeFilesToRegistry() throws ClassNotFoundException, IOException {
        // Each addKey rewrites and rereads the registry file, so this writes it at least twice.
        lan.registry.addKey("PLUGIN-FILE", this.getLinkPluginSave());
        lan.registry.addKey("SERVER-FILE", this.getServerJarSaveLocation());
        listFiles(new File(lan.getMinecraftDir() + "/mods/"));
    }

    /**
     * Registers the BetterLAN mod file found in the provided folder
     * @param folder the folder to search
     */
    public void listFiles(File folder)
        throws ClassNotFoundException, IOException {
        // The folder must exist, because File.listFiles returns null otherwise and the loop then
        // throws NullPointerException. The listing order is not specified.
        for (File fileEntry : folder.listFiles()) {
            if (!fileEntry.isDirectory()) {
                // The match is case-sensitive. With several matches, the last one listed
                // overwrites MOD-FILE.
                if (fileEntry.getName().contains("BetterLAN")) {
                    lan.registry.addKey("MOD-FILE", fileEntry.getName());
                }
            }
        }
    }

    /**
     * Gets the title of the "Next" Button
     * @return The title of the "Next" Button
     */
    public String getNextButtonTitle() {
        return "Next";
    }

    /**
     * Gets the title of the "Back" Button
     * @return The title of the "Back" Button
     */
    public String getBackButtonTitle() {
        return "Back";
    }

    /**
     * Gets the Text on the Accept Button
     * @return text of Accept Button
     */
    public String getAcceptButton() {
        return "Accept";
    }

    /**
     * Gets the Text on the Decline Button
     * @return text of Decline Button
     */
    public String getDeclineButton() {
        return "Decline";
    }

    /**
     * Gets the Text on the Finish Button
     * @return text of Finish Button
     */
    public String getFinishButton() {
        return "Finish";
    }

    /**
     * Gets the Text of the LGPL Read Button
     * @return Text of LGPL Read Button
     */
    public String getLGPLButton() {
        return "Read LGPL 3";
    }

    /**
     * Gets the purpose of the Wizard
     * @return Purpose of the Wizard
     */
    public String getWizardPurpose() {
        return "This Wizard Will Help You Configure BetterLAN!";
    }

    /**
     * Gets the string telling the user to continue
     * @return string telling user to continue
     */
    public String getContinueNext() {
        return "To Continue, Press Next.";
    }

    /**
     * String saying the users setup is done
     * @return string saying the users setup is done
     */
    public String setupDone() {
        return "You Have Successfully Configured BetterLAN";
    }

    /**
     * String telling the user to press Finish
     * @return string telling the user to press Finish
     */
    public String pressFinish() {
        return "Press Finish to Exit the Installer";
    }

    /**
     * Gets the title of the installer screen
     * @return title of the installer screen
     */
    public String getScreenTitle() {
        return "BetterLAN Setup";
    }

    /**
     * Gets the license file to display
     * @return the license file to display
     */
    public String getLicenseFile() {
        return "/legal/License.txt";
    }

    /**
     * Gets the message telling the user what the installer will install
     * @return the message telling the user what the installer will install
     */
    public String whatWillWeInstall() {
        return "To Begin, We Will Install Spigot";
    }

    /**
     * Gets string representing where Spigot will be installed from
     * @return string representing where Spigot will be installed from
     */
    public String whereIsItFrom() {
        return "We Are Installing Spigot 1.4.6-R0.4 From the Official Website";
    }

    /**
     * Gets the string containing the Official Spigot Website URL
     * @return the string containing the Official Spigot Website URL
     */
    public String whatIsTheURL() {
        return "The Official Spigot Website is: http://www.spigotmc.org/";
    }

    /**
     * Gets the message shown when asking to install
     * @return the message shown when asking to install
     */
    public String getIsInstallingMessage() {
        return "Installing: ";
    }

    /**
     * Gets the Name of Spigot to show to the user
     * @return the Name of Spigot to show to the user
     */
    public String getSpigotName() {
        return "Spigot 1.4.6-R0.4";
    }

    /**
     * Gets the name of the LINK plugin to display to the user
     * @return the name of the LINK plugin to display to the user
     */
    public String getPluginTitle() {
        return "BetterLAN Link Plugin";
    }

    /**
     * Server folder relative plugin folder
     * @return plugin folder
     */
    public String getPluginDir() {
        return "/plugins/";
    }

    /**
     * String indicating download is complete
     * @return String indicating download is complete
     */
    public String downloadComplete() {
        return "Download Complete. Click Next to Continue.";
    }

    /**
     * String indicating download has failed
     * @return String indicating download has failed
     */
    public String downloadFailed() {
        // GuiUpdateProgress also shows this as the progress message when any download step fails.
        return "Download Failed. Check Your Internet Connection and Try Again.";
    }

    /**
     * Saves a file from the specified URL to disk
     * @param filename name to save URL to
     * @param urlString URL to get file from
     */
    public void saveFileFromURL(String filename, String urlString)
        throws MalformedURLException, IOException {
        // Unlike the update threads, this method passes errors to the caller. The streams are
        // still closed in finally.
        BufferedInputStream in = null;
        FileOutputStream fout = null;

        try {
            in = new BufferedInputStream(new URL(urlString).openStream());
            // A relative filename resolves against the JVM working directory, and an existing file
            // is overwritten.
            fout = new FileOutputStream(filename);

            final byte[] data = new byte[1024];
            int count;

            // read returns -1 at end of stream and may fill fewer than 1024 bytes, so only count
            // bytes are written each time.
            while ((count = in.read(data, 0, data.length)) != -1) {
                fout.write(data, 0, count);
            }
        } finally {
            // Either stream may still be null if opening it failed.
            if (in != null) {
                in.close();
            }

            if (fout != null) {
                fout.close();
            }
        }
    }
}
