/*
 * Offers a pending update: it draws each entry of UpdateInformation.changes and gives an Update
 * and a Cancel control. Update opens a GuiUpdateProgress and starts downloads for those same
 * entries. Cancel sets BetterLAN.updateIgnored, which GuiHandler checks before showing this screen
 * again.
 */
package com.taldatec.betterlan.gui.update;

import com.taldatec.betterlan.io.registry.UpdateInformation;
import com.taldatec.betterlan.src.BetterLAN;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.IOException;

import unnamed.ModLoader;
import unnamed.atb;
import unnamed.aul;
import unnamed.bey;
import unnamed.bm;

@SideOnly(Side.CLIENT)
public class GuiUpdateBetterLAN extends aul {
    private final aul parentScreen;

    public GuiUpdateBetterLAN(aul parent) {
        this.parentScreen = parent;
    }

    public void A_() {
        this.i.clear();
        // The two 150-wide controls sit at g/2-155 and g/2+5, leaving a gap of 10 centred on g/2;
        // ids 101 and 102 are the values a(atb) matches against button.f.
        this.i.add(new atb(101, this.g / 2 - 155, this.h - 28, 150, 20, bm.a("Update")));
        this.i.add(new atb(102, this.g / 2 + 5, this.h - 28, 150, 20, bm.a("gui.cancel")));
    }

    /**
     * Fired when a control is clicked. This is the equivalent of GuiScreen.actionPerformed(GuiButton).
     */
    protected void a(atb button) {
        if (!button.g) {
            return;
        }

        if (button.f == 102) {
            // With this flag set, GuiHandler.handleGuiMainMenu takes its else branch, so a new bey
            // reaching HandleGUI leads to GuiMainMenuCustom rather than back to this screen.
            BetterLAN.updateIgnored = true;
            ModLoader.getMinecraftInstance().a(new bey());
        }
        if (button.f == 101) {
            GuiUpdateProgress p = new GuiUpdateProgress();
            ModLoader.getMinecraftInstance().a(p);
            p.resetProgressMessageDownload("Downloading and Installing Updates");
            try {
                // startDL returns once the download threads are started, so this does not block;
                // failures inside those threads are handled there and never reach this catch.
                p.startDL(UpdateInformation.changes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws the screen and all the components in it.
     */
    public void a(int mouseX, int mouseY, float partialTicks) {
        this.e();
        this.a(this.l, bm.a("A New Update for BetterLAN is Avaliable"), this.g / 2, 50, 16777215);
        this.a(this.l, bm.a("This Update Changes the Following:"), this.g / 2, 90, 16777215);

        int lineOffset = 20;

        // Each entry is drawn 15 below the previous one, starting at 110, so three entries land at
        // 110, 125 and 140.
        for (String s : UpdateInformation.changes) {
            this.a(this.l, bm.a(s), this.g / 2, 90 + lineOffset, 16777215);
            lineOffset += 15;
        }

        super.a(mouseX, mouseY, partialTicks);
    }
}
