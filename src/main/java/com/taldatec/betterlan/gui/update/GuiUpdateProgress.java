/*
 * Downloads the update files named in UpdateInformation.changes and shows their progress. startDL
 * sets progressScale to the list size and starts one thread for each recognised entry. Each thread
 * picks its save path from the URL text and copies the file, then adds its share to
 * currentProgress and increments doneDownloading. The draw method reads that shared counter and
 * hands off to GuiUpdateComplete once doneDownloading divided by progressScale reaches 1; a
 * failure instead replaces progressMessage with the failure text.
 */
package com.taldatec.betterlan.gui.update;

import com.taldatec.betterlan.io.registry.SetupConfiguration;
import com.taldatec.betterlan.io.registry.UpdateInformation;
import com.taldatec.betterlan.src.BetterLAN;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.List;

import unnamed.aul;
import unnamed.kj;
import unnamed.mod_BetterLAN;

@SideOnly(Side.CLIENT)
public class GuiUpdateProgress extends aul implements kj {

    /** the downloading progress message */
    private String progressMessage = "";

    /** What the thread is working on now */
    private String workingMessage = "";
    /**
     * This is the percentage shown after workingMessage; each finished download adds
     * 100/progressScale, so with three entries it reads 33, 66, then 99.
     */
    private int currentProgress = 0;
    private boolean noMoreProgress;
    /**
     * Starts at 1 so the division in the draw method has a non-zero divisor until startDL replaces
     * it with the list size.
     */
    private int progressScale = 1;
    /**
     * Written by the download threads and read by the draw method without a lock; volatile makes
     * each increment visible there, and the increment itself runs under this instance's monitor so
     * two threads finishing together both count.
     */
    private volatile int doneDownloading = 0;
    private BetterLAN lan = mod_BetterLAN.getBetterLANInstance();

    /**
     * Displays a string on the loading screen. Does the same as b(String).
     */
    public void a(String text) {
        b(text);
    }

    /**
     * Sets the progress message and resets the working message to "Working...".
     */
    public void b(String text) {
        progressMessage = text;
        c("Working...");
    }

    public void resetProgressMessageDownload(String text) {
        progressMessage = text;
        c("Downloading: ");
    }

    public void resetProgressMessageInstall(String text) {
        progressMessage = text;
        c("Installing: ");
    }

    /**
     * Changes the working message and resets the progress to 0.
     */
    public void c(String text) {
        workingMessage = text;
        this.a(0);
    }

    /**
     * Sets the current progress (in percent).
     */
    public void a(int progress) {
        currentProgress = progress;
    }

    /**
     * Marks the current task as done.
     */
    public void a() {
        noMoreProgress = true;
    }

    public void startDL(List<String> files) throws IOException {
        // Every entry counts toward progressScale, including one that matches none of the three
        // names below and so starts no download.
        progressScale = files.size();

        // Names must match exactly; each match starts its own thread, so downloads run in parallel
        // and this loop returns without waiting for them.
        for (String s : files) {
            System.out.println(s);

            if (s.equals("Spigot Server")) {
                download(UpdateInformation.SERV);
            }

            if (s.equals("BetterLAN Plugin")) {
                download(UpdateInformation.LINK);
            }

            if (s.equals("Mod Version")) {
                download(UpdateInformation.MODS);
            }
        }

    }

    public void download(String s) throws IOException {
        Thread download = new Thread() {
            boolean done = false;

            public void run() {
                // Each download thread keeps its own URL, so parallel downloads do not mix.
                URL url = null;
                String save = null;

                try {
                    save = mod_BetterLAN.getBetterLANInstance().getModFolder().getCanonicalPath();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

                // Matching is case-insensitive. The link test comes before the plain BetterLAN
                // test, and the third branch also excludes "link", so a BetterLAN-Link jar URL is
                // saved under plugins.
                if (s.toLowerCase().contains("spigot") && s.toLowerCase().contains(".jar")) {
                    try {
                        url = new URL(s);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    // With SERVER-FILE holding "/server.jar", as SetupConfiguration writes it,
                    // this saves to the mod folder's canonical path plus "/server.jar".
                    save = save + lan.registry.getKey("SERVER-FILE");
                } else if (s.toLowerCase().contains("betterlan-link") && s.toLowerCase().contains(".jar")) {
                    try {
                        url = new URL(s);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    try {
                        // With PLUGIN-FILE holding "/BetterLAN-Link.jar", this gives the mod
                        // folder plus "/plugins/BetterLAN-Link.jar"; the key's leading slash
                        // supplies the separator.
                        save = lan.getModFolder().getCanonicalPath() + "/plugins" +
                            lan.registry.getKey("PLUGIN-FILE");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if ((s.toLowerCase().contains("betterlan") && s.toLowerCase().contains(".jar")) &&
                        !s.toLowerCase().contains("link")) {
                    try {
                        url = new URL(s);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }

                    try {
                        save = mod_BetterLAN.getBetterLANInstance().getMinecraftDir().getCanonicalPath()
                            + "/mods/BetterLAN.jar";
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                ReadableByteChannel rbc = null;

                // A failed download tells the user and leaves the saved file as it was.
                try {
                    // url is still null when s matched no branch or failed to parse, so openStream
                    // throws NullPointerException, which is why that exception is caught alongside
                    // IOException.
                    rbc = Channels.newChannel(url.openStream());
                } catch (IOException | NullPointerException e) {
                    System.out.println("Download Failed: RBC");
                    progressMessage = new SetupConfiguration().downloadFailed();
                    return;
                }

                FileOutputStream fos = null;

                try {
                    fos = new FileOutputStream(new File(save));
                    System.out.println("SAVE: " + save);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    progressMessage = new SetupConfiguration().downloadFailed();
                    return;
                }

                try {
                    // One call copies at most 1 << 24 = 16,777,216 bytes, starting at file
                    // position 0; anything past that is not written.
                    fos.getChannel().transferFrom(rbc, 0, 1 << 24);
                } catch (IOException e) {
                    System.out.println("Download Failed: TRANSFER");
                    progressMessage = new SetupConfiguration().downloadFailed();
                    return;
                } finally {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        System.out.println("Download Failed: END");
                    }
                }

                // Only a download that got this far adds its share and counts toward
                // doneDownloading; every failure path above returns first.
                GuiUpdateProgress.this.a(currentProgress + (100 / progressScale));
                System.out.println("Finished Transfer from: " + s);
                synchronized (GuiUpdateProgress.this) {
                    doneDownloading++;
                }
                done = true;
            }
        };

        download.start();
    }

    /**
     * Draws the screen and all the components in it.
     */
    public void a(int mouseX, int mouseY, float partialTicks) {
        // This uses integer division: with three entries it equals 1 once doneDownloading is 3
        // (3/3), while 0, 1 or 2 give 0 and the status lines are drawn instead.
        if ((doneDownloading / progressScale) == 1) {
            f.a(new GuiUpdateComplete(null));
        } else {
            this.e();
            this.a(this.l, progressMessage, g / 2, 70, 16777215);
            // For example, "Downloading: " plus " " plus 66 plus "%" renders as "Downloading:
            // 66%", with two spaces.
            this.a(this.l, workingMessage + " " + this.currentProgress +
                "%", g / 2, 90, 16777215);
            super.a(mouseX, mouseY, partialTicks);
        }
    }
}
